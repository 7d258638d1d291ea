/*
 * Shows one Hikam in full. The entity comes in as JSON on the launching intent, and Gson turns it
 * back into a Hikam whose title and description fill the two labels, the title in a bundled Arabic
 * font. The back button behaves like the system back key, and the menu button opens the sliding
 * menu that BaseActivity sets up.
 */
package com.lanberix.hikam.anime.hikam;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanberix.hikam.anime.R;
import com.lanberix.hikam.anime.menu.BaseActivity;
import com.lanberix.hikam.anime.model.entity.Hikam;
import com.lanberix.hikam.anime.tools.Constante;
import com.google.gson.Gson;

public class HikamDetailActivity extends BaseActivity implements android.view.View.OnClickListener {

	private Button retour,menu;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_hikam);

		// The Hikam arrives as JSON under Key.DETAIL_HIKAM, the key HikamListActivity.onItemClick
		// writes; both sides must use the same key.
		String jsonHikam = getIntent().getStringExtra(Constante.Key.DETAIL_HIKAM);
		
		Gson gson= new Gson();
		// A missing extra yields a null string, for which Gson returns null, and the setText calls
		// below would then throw.
		Hikam hikam= gson.fromJson(jsonHikam, Hikam.class);
		Typeface.createFromAsset(getAssets(), "fonts/helveticaneue_cn.ttf");
		Typeface arabicFont = Typeface.createFromAsset(getAssets(), "fonts/Boutros_Condensed_Bold.ttf");
		
		TextView titre= (TextView) findViewById(R.id.lblTitle);
		TextView description= (TextView) findViewById(R.id.lblDesc);
		
		titre.setTypeface(arabicFont);
		
		retour=(Button)findViewById(R.id.btn_retour);
		menu=(Button)findViewById(R.id.btn_menu_hikam);
		
		retour.setOnClickListener(this);
		menu.setOnClickListener(this);
		
		titre.setText(hikam.getTitre());
		description.setText(hikam.getDescription());

		}
	
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		// Ids come from the info_hikam layout; this screen's menu button is btn_menu_hikam.
		switch (v.getId()) {
		case R.id.btn_retour:
			onBackPressed();
			break;

		case R.id.btn_menu_hikam:
			getSlidingMenu().showMenu();
			break;
	
		}
	}
}
