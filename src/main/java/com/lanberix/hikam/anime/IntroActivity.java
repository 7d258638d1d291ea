/*
 * Splash screen that starts a data sync, passing the user agent of a temporary WebView, and runs a
 * progress bar from 1 to 100 on a background thread. Each step sleeps 125 ms until onSyncEnds sets
 * syncEnds and 55 ms after that. At 100 it opens AccueilActivity and finishes itself.
 */
package com.lanberix.hikam.anime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanberix.hikam.anime.model.dao.HikamDao;
import com.lanberix.hikam.anime.tools.IphytoSyncher;
import com.lanberix.hikam.anime.tools.SyncherListener;

public class IntroActivity extends Activity implements SyncherListener {
	private int progressBarStatus = 0;
	private Handler progressBarHandler = new Handler();
	private long fileSize = 0;
	private boolean timerEnds;
	ProgressBar progressBar;
	TextView pourc;
	/**
	 * Set by onSyncEnds and read by the progress thread to choose how long each step sleeps.
	 */
	private boolean syncEnds = false;	

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.into_0);
		WebView webView = new WebView(this);
		WebSettings ws = webView.getSettings();
		String ua = ws.getUserAgentString();
		new IphytoSyncher(ua,this,this).run();
		HikamDao hd = new HikamDao(this);
		hd.getAll();

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		pourc = (TextView)findViewById(R.id.text_pourcentage);

		// Start long running operation in a background thread //
		new Thread(new Runnable() {
			public void run() {
				// If the sync never ends, 100 steps of 125 ms take at least 12.5 s. If it ends at
				// once, they take at least 5.5 s.
				while (progressBarStatus < 100) {

					// process some tasks //
					progressBarStatus = doSomeTasks();
					
					if(syncEnds){
						try {
							Thread.sleep(55);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}else
						try {
							Thread.sleep(125);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

					progressBarHandler.post(new Runnable() {
						public void run() {
							progressBar.setProgress(progressBarStatus);
							pourc.setText(String.valueOf(progressBarStatus).concat("%"));
						}
					});

				}
				if (progressBarStatus == 100){
					timerEnds = true; end();}
			}
		}).start();

	}
	/**
	 * Counts up by one on each call, so the loop gets 1, 2, …, 100 and stops at 100.
	 */
	public int doSomeTasks() {


		fileSize++;
		return (int) fileSize;
	}
	private void end(){
		if (timerEnds){
			Intent pauseToHome = new Intent(this, AccueilActivity.class);
			startActivity(pauseToHome);
			this.finish();}
	}


	@Override
	public void onSyncEnds() {
		syncEnds = true;

	}
}
