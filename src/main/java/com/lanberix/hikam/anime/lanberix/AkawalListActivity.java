/*
 * Builds a list screen: onCreate sets the quote_result layout, fills its list from adapter() and
 * wires the back and menu buttons to onClick. Subclasses override adapter() to show another kind
 * of row on the same screen.
 */
package com.lanberix.hikam.anime.lanberix;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanberix.hikam.anime.R;
import com.lanberix.hikam.anime.menu.BaseActivity;
import com.lanberix.hikam.anime.service.Facade;

/**
 * Shows the newest akwals from the local store; AnimeListeActivity shows anime quotes the same way.
 */
public class AkawalListActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quote_result);
		ListView listView = (ListView) findViewById(R.id.quoteList);
		// adapter() runs once per onCreate and the list is not refreshed later, so new data shows
		// only when the screen is created again.
		listView.setAdapter(adapter());
		findViewById(R.id.btn_retour).setOnClickListener(this);
		findViewById(R.id.btn_menu_quote).setOnClickListener(this);
	}

	protected ListAdapter adapter() {
		return new LanberixAdapter(Facade.getInstance(this).listLanberix("80"), this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener; any other id is ignored.
		switch (v.getId()) {
		case R.id.btn_retour:
			onBackPressed();
			break;

		case R.id.btn_menu_quote:
			getSlidingMenu().showMenu();
			break;
		}
	}
}
