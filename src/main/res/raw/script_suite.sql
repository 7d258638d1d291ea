CREATE TABLE IF NOT EXISTS animes (
id_anime INTEGER PRIMARY KEY,
nom_autanm TEXT,
nom_anime TEXT,
description TEXT,
image TEXT,
date_debut TEXT,
date_fin TEXT);
