/*
 * Shows menu entries as single text rows built from the item_menu layout.
 */
package com.lanberix.hikam.anime.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanberix.hikam.anime.R;

import java.util.List;

/**
 * One row per menu entry, showing its title.
 */
public class MenuAdapter extends ArrayAdapter<ItemMenu> {

	public MenuAdapter(Context context, List<ItemMenu> items) {
		super(context, R.layout.item_menu, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base adapter inflates or reuses the row, which the cast takes to be a TextView
		// itself; its text is then replaced with the entry's title rather than the item's
		// toString.
		TextView titre = (TextView) super.getView(position, convertView, parent);
		titre.setText(getItem(position).getTitre());
		return titre;
	}
}
