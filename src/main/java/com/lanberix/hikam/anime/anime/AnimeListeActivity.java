/*
 * Reuses the akwal list screen's layout and buttons, changing only the adapter so rows show anime
 * quotes.
 */
package com.lanberix.hikam.anime.anime;

import android.widget.ListAdapter;

import com.lanberix.hikam.anime.lanberix.AkawalListActivity;
import com.lanberix.hikam.anime.service.Facade;

/**
 * Shows the newest anime quotes from the local store, on the akwal list's screen.
 */
public class AnimeListeActivity extends AkawalListActivity {

	@Override
	protected ListAdapter adapter() {
		// Called from the parent's onCreate, so the quotes are read once each time the screen is
		// created.
		return new AnimeAdapter(Facade.getInstance(this).listAnime("80"), this);
	}
}
