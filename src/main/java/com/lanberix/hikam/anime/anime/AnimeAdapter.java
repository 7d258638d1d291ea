/*
 * Adapts a list of Anime quotes to a list view, filling each row of the list_anime layout with the
 * anime's name, the character's name and the quote text.
 */
package com.lanberix.hikam.anime.anime;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanberix.hikam.anime.R;
import com.lanberix.hikam.anime.model.entity.Anime;

import java.util.List;

/**
 * One row per anime quote: the anime's name, the character's name and the quote.
 */
public class AnimeAdapter extends ArrayAdapter<Anime> {

	public AnimeAdapter(List<Anime> animes, Activity activity) {
		super(activity, R.layout.list_anime, animes);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when the list passes one, so only the first rows on screen
		// inflate the layout; all three texts are set below so no old quote stays.
		View view = convertView != null ? convertView
				: View.inflate(getContext(), R.layout.list_anime, null);
		// getItem reads from the list given to the constructor; a null entry would fail on the
		// first setText.
		Anime anime = getItem(position);
		((TextView) view.findViewById(R.id.lblAnime)).setText(anime.getNomanime());
		((TextView) view.findViewById(R.id.lblAuteur)).setText(anime.getNomautanm());
		((TextView) view.findViewById(R.id.lblDesc)).setText(anime.getDescription());
		return view;
	}
}
