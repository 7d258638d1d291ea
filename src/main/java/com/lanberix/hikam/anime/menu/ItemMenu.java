/*
 * Keeps only the title passed to the constructor; the icon and badge arguments are accepted and
 * dropped.
 */
package com.lanberix.hikam.anime.menu;

import android.graphics.drawable.Drawable;

/**
 * One entry of the sliding menu. The adapter shows its title; the icon and the badge text are not
 * shown.
 */
public class ItemMenu {

	private String titre;

	public ItemMenu(Drawable icone, String titre, String badge) {
		this.titre = titre;
	}

	public String getTitre() {
		return titre;
	}
}
