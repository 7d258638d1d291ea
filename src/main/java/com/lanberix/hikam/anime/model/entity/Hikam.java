/*
 * Holds one saying as plain fields with getters and setters and no checks; the hikam list shows
 * the title in each row and the detail screen shows title and description.
 */
package com.lanberix.hikam.anime.model.entity;

import java.util.Date;

/**
 * A saying of the "hikams" table, in force from dateDebut to dateFin.
 */
public class Hikam {

	private int id;
	private String titre;
	private String description;
	private String image;
	/**
	 * Both dates stay null until set, and nothing here keeps dateDebut before dateFin.
	 */
	private Date dateDebut;
	private Date dateFin;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitre() {
		return titre;
	}

	public void setTitre(String titre) {
		this.titre = titre;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public Date getDateDebut() {
		return dateDebut;
	}

	public void setDateDebut(Date dateDebut) {
		this.dateDebut = dateDebut;
	}

	public Date getDateFin() {
		return dateFin;
	}

	public void setDateFin(Date dateFin) {
		this.dateFin = dateFin;
	}
}
