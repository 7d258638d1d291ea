/*
 * Fills the sliding menu with five labeled entries and reacts to taps by position. It first closes
 * the menu, then opens the home screen, one of three list screens, or a privacy policy page in the
 * browser.
 */
package com.lanberix.hikam.anime.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockListFragment;
import com.lanberix.hikam.anime.AccueilActivity;
import com.lanberix.hikam.anime.R;
import com.lanberix.hikam.anime.lanberix.AkawalListActivity;
import com.lanberix.hikam.anime.anime.AnimeListeActivity;
import com.lanberix.hikam.anime.hikam.HikamListActivity;

import java.util.ArrayList;
import java.util.List;

public class menuList extends SherlockListFragment {

	Button retour;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list, container, false);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The order of the add calls fixes each entry's position, which must stay in step with the
		// cases in the click switch below.
		List<ItemMenu> items = new ArrayList<ItemMenu>();

		items.add(new ItemMenu(null,"الصفحة الرئيسية",""));
		items.add(new ItemMenu(null,"أمثال وحكم",""));
		items.add(new ItemMenu(null,"أقوال خالدة",""));
		items.add(new ItemMenu(null,"أقوال أنمي",""));
		items.add(new ItemMenu(null,"سياسة الخصوصية",""));
		

		setListAdapter(new MenuAdapter(getActivity().getApplicationContext(), items));
		// The handler casts the host to BaseActivity, so this fragment only works inside a
		// BaseActivity.
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				((BaseActivity) getActivity()).getSlidingMenu().toggle();
				switch (position) {
				case 0:	
					Intent i = new Intent(menuList.this.getActivity().getApplicationContext(), AccueilActivity.class);
					// CLEAR_TOP finishes the activities above an existing AccueilActivity in the
					// task instead of stacking a new one on top.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					break;

				case 1: 
					// Opened without flags, so choosing the same entry again stacks another
					// instance.
					DemarrerActivity(HikamListActivity.class, 1);
					break;
				case 2: 
					DemarrerActivity(AkawalListActivity.class, 2);
					break;
				case 3: 
					DemarrerActivity(AnimeListeActivity.class, 3);
					break;
				
				case 4: 
					
					 // If no installed app handles ACTION_VIEW for this link, startActivity throws
					 // ActivityNotFoundException.
					 Intent intt = new Intent(Intent.ACTION_VIEW,Uri.parse ("https://policy.example/privacy-policy"));
				    startActivity(intt);
					break;
				}


			}
		});
	}
	public void DemarrerActivity(Class<?> classe,int cas){
		Intent intent=new Intent(getActivity().getApplicationContext(), classe);
		startActivity(intent);
	}


	@Override
	public void onStop() {
		super.onStop();
	}
	
}
