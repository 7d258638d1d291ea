/*
 * Holds one akwal as plain fields with getters and setters and no checks; LanberixAdapter shows
 * nomauteur as the author and description as the text.
 */
package com.lanberix.hikam.anime.model.entity;

import java.util.Date;

/**
 * An akwal of the "akwals" table: its author and the quote.
 */
public class Lanberix {

	private int id;
	private String nomauteur;
	private String description;
	private String image;
	/**
	 * Not read by the adapter; unset, both dates stay null and nothing here orders them.
	 */
	private Date dateDebut;
	private Date dateFin;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNomauteur() {
		return nomauteur;
	}

	public void setNomauteur(String nomauteur) {
		this.nomauteur = nomauteur;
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
