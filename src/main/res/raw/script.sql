CREATE TABLE IF NOT EXISTS hikams (
id_hikam INTEGER PRIMARY KEY,
titre TEXT,
description TEXT,
image TEXT,
date_debut TEXT,
date_fin TEXT);
CREATE TABLE IF NOT EXISTS akwals (
id_lanberix INTEGER PRIMARY KEY,
nom_auteur TEXT,
description TEXT,
image TEXT,
date_debut TEXT,
date_fin TEXT);
