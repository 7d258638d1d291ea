/*
 * Lists Hikam entries from the Facade in a ListView and opens HikamDetailActivity for the tapped
 * one. _doWork loads the list, builds a fresh HikamAdapter and arms a one-shot five-minute Timer
 * whose task runs an IphytoSyncher. When the sync reports its end, onSyncEnds calls _doWork again
 * on the UI thread. Loading and syncing repeat this way until the activity is destroyed and the
 * current timer is cancelled.
 */
package com.lanberix.hikam.anime.hikam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.lanberix.hikam.anime.R;
import com.lanberix.hikam.anime.menu.BaseActivity;
import com.lanberix.hikam.anime.model.entity.Hikam;
import com.lanberix.hikam.anime.service.Facade;
import com.lanberix.hikam.anime.tools.Constante;
import com.lanberix.hikam.anime.tools.IphytoSyncher;
import com.lanberix.hikam.anime.tools.SyncherListener;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HikamListActivity extends BaseActivity implements AdapterView.OnItemClickListener, SyncherListener, View.OnClickListener {

	private ListView hikamListView;
	private List<Hikam> hikams;
	private String ua;
	private Button retour,menu;
	private Timer timer;
	private Date date;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		date=new Date();
		
		setContentView(R.layout.hikam_result);
		hikamListView= (ListView) findViewById(R.id.hikmList);
		hikamListView.setOnItemClickListener(this);
		retour=(Button)findViewById(R.id.btn_retour);
		menu=(Button)findViewById(R.id.btn_menu_actu);
		
		hikams=Facade.getInstance(this).listHikam("80");

		retour.setOnClickListener(this);
		menu.setOnClickListener(this);
	
		_doWork();
	}
	
	/**
	 * Runs on the UI thread, either from onCreate or posted by onSyncEnds; each call replaces
	 * hikams, the adapter and the timer field together.
	 */
	private void _doWork() {
		retour.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
				
			}
		});

		hikams= Facade.getInstance(this).listHikam("80");
		HikamAdapter adapter= new HikamAdapter(hikams, this);
		hikamListView.setAdapter(adapter);
		// sync again after five minutes
		timer=new Timer();
		// schedule with only a delay fires once, after 5*60*1000 = 300000 ms; the repetition comes
		// from onSyncEnds calling _doWork again.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				IphytoSyncher syncher=new IphytoSyncher(ua,HikamListActivity.this,HikamListActivity.this);
				// run() is called directly, so the sync works on the Timer's thread and onSyncEnds
				// is reached from there.
				syncher.run();
				
			}
		},5*60*1000);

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
	public void onDestroy() {
		// timer is set in onCreate through _doWork, so it is not null here; cancelling drops a
		// sync task that has not started yet.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onSyncEnds() {
		// The sync runs on the Timer thread; _doWork sets the adapter, so it must run on the UI
		// thread. A sync that ends after the screen is gone schedules no other.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (!isDestroyed())
					_doWork();
				
			}
		});
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Gson gson=new Gson();
		// hikams is the list the current adapter was built from, so position picks the row that
		// was tapped.
		String jsonHikam= gson.toJson(hikams.get(position));
		Intent intent= new Intent(HikamListActivity.this,HikamDetailActivity.class);
		intent.putExtra(Constante.Key.DETAIL_HIKAM, jsonHikam);
		startActivity(intent);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_retour:
			onBackPressed();
			break;

		case R.id.btn_menu_actu:
			getSlidingMenu().showMenu();
			break;
	
		}
		
	}
	

	
	
}
