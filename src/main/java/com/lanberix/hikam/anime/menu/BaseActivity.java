/*
 * Base for the app's screens: each one gets a SlidingMenu on the right holding a menuList
 * fragment, and the action bar's home item opens or closes it.
 */
package com.lanberix.hikam.anime.menu;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.util.DisplayMetrics;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.lanberix.hikam.anime.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class BaseActivity extends SlidingFragmentActivity {
	protected ListFragment mFrag;
	private int mTitleRes;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
	    // Keeps 53 dp of content visible beside the open menu, converted to pixels; for example,
	    // density 1.5 gives 79.5, which is truncated to 79.
	    int px = (int) (metrics.density * 53);
		
		// The menu_frame container that the transaction below fills belongs to this behind layout.
		setBehindContentView(R.layout.menu_frame);
		FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
		mFrag = new menuList();
		t.replace(R.id.menu_frame, mFrag);
		t.commit();
		
		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setMode(SlidingMenu.RIGHT);
		sm.setShadowWidth(15);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffset(px);
		sm.setFadeDegree(0.35f);
		// Swipes anywhere on the content can open the menu.
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}



}
