/*
 * Adapts a list of Lanberix akwals to a list view, filling each row of the list_akwal layout with
 * the author's name and the text.
 */
package com.lanberix.hikam.anime.lanberix;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanberix.hikam.anime.R;
import com.lanberix.hikam.anime.model.entity.Lanberix;

import java.util.List;

/**
 * One row per akwal: its author and its text.
 */
public class LanberixAdapter extends ArrayAdapter<Lanberix> {

	public LanberixAdapter(List<Lanberix> akwals, Activity activity) {
		super(activity, R.layout.list_akwal, akwals);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is refilled rather than inflated again; both text views are set each time
		// so no earlier akwal's text stays.
		View view = convertView != null ? convertView
				: View.inflate(getContext(), R.layout.list_akwal, null);
		Lanberix akwal = getItem(position);
		((TextView) view.findViewById(R.id.lblAuteur)).setText(akwal.getNomauteur());
		((TextView) view.findViewById(R.id.lblDesc)).setText(akwal.getDescription());
		return view;
	}
}
