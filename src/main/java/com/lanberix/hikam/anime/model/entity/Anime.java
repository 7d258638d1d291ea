/*
 * Holds one anime quote as plain fields with getters and setters and no checks; AnimeAdapter reads
 * the anime's name, the character's name from nomautanm and the quote from description.
 */
package com.lanberix.hikam.anime.model.entity;

import java.util.Date;

/**
 * An anime quote of the "animes" table: the character's name, the anime's name and the quote.
 */
public class Anime {

	private int id;
	/**
	 * The character's name; AnimeAdapter shows it in the author column of a row.
	 */
	private String nomautanm;
	private String nomanime;
	private String description;
	/**
	 * The image and both dates are not read by the adapter; unset, the dates stay null.
	 */
	private String image;
	private Date dateDebut;
	private Date dateFin;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNomautanm() {
		return nomautanm;
	}

	public void setNomautanm(String nomautanm) {
		this.nomautanm = nomautanm;
	}

	public String getNomanime() {
		return nomanime;
	}

	public void setNomanime(String nomanime) {
		this.nomanime = nomanime;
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
