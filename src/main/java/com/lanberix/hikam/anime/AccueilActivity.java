/*
 * Home screen of the app: three buttons each open a list screen, one button opens the sliding
 * menu, and an interstitial ad loaded at creation is shown before two of the list screens when it
 * is ready. onCreate also reads the device id into imei and sets up push messaging. Without a
 * registration id it asks GCM for one; with an id that the server does not know yet, a background
 * task sends imei and the id to the server. onDestroy undoes this setup. onFinish and onError
 * receive server responses and only log them, and onError also clears the stored reg_id.
 */
package com.lanberix.hikam.anime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lanberix.hikam.anime.lanberix.AkawalListActivity;
import com.lanberix.hikam.anime.anime.AnimeListeActivity;
import com.lanberix.hikam.anime.hikam.HikamListActivity;
import com.lanberix.hikam.anime.menu.BaseActivity;
import com.oblebex.push.ServerUtilities;
import com.oblebex.push.WakeLocker;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import lorroren.WebException;
import lorroren.WebListener;

public class AccueilActivity extends BaseActivity implements View.OnClickListener,
WebListener {
	/**
	 * Loaded once in onCreate; onClick shows it only when isLoaded() is true.
	 */
	private InterstitialAd interstitial;
    /**
     * Set in onCreate and sent with the registration id to the server, so it must be read before
     * the registration task below starts.
     */
    public static String imei; // valeur imei.
    Button cmdakwal, cmdhikam, cmdanime,btn_menu=null;
    Context context;
    /**
     * Non-null only while a server registration is pending: onPostExecute clears it, and onDestroy
     * cancels it if it is still set.
     */
    AsyncTask<Void, Void, Void> mRegisterTask;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accueil);interstitial = new InterstitialAd(this);

	    // Insert the Ad Unit ID
	    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

	    // Create ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();

	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequest);
  
        // Defining button instances
        
        btn_menu=(Button) findViewById(R.id.btn_menu);
        cmdakwal = (Button) findViewById(R.id.cmdakwal);
        cmdhikam = (Button) findViewById(R.id.cmdhikam);
        cmdanime = (Button) findViewById(R.id.cmdanime);
       
      
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        imei = telephonyManager.getDeviceId();
        
		// Defining button click event listeners
			cmdakwal.setOnClickListener(this);
			cmdhikam.setOnClickListener(this);
			cmdanime.setOnClickListener(this);
			btn_menu.setOnClickListener(this);
			
			
			
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);
			// Exported so that push broadcasts sent by other processes can reach this receiver;
			// onDestroy unregisters it.
			registerReceiver(mHandleMessageReceiver, new IntentFilter("com.google.android.c2dm.intent.RECEIVE"), RECEIVER_EXPORTED);
			final String regId = GCMRegistrar.getRegistrationId(this);
			Log.i("Neoxia","REGID"+regId);
			// An empty id means the device has never registered, so it registers now. An id that
			// exists but is not marked as registered on the server is only sent to the server. If
			// both are done, nothing happens.
			if (regId.equals("")) {
				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
				} else {
				// Device is already registered on GCM
				if (!GCMRegistrar.isRegisteredOnServer(this)) {
					final Context context = this;
					// The server call runs off the main thread because it is network I/O.
					mRegisterTask = new AsyncTask<Void, Void, Void>() {

						@Override
						protected Void doInBackground(Void... params) {
							ServerUtilities.register(context,
									imei, regId);
							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							// Cleared so that onDestroy does not try to cancel a task that has
							// already finished.
							mRegisterTask = null;
						}

					};
					mRegisterTask.execute(null, null, null);
				}
			}
    }

	/**
	 * Only wakes the device briefly: the wake lock is taken and released at once, and the intent's
	 * content is not read.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Waking up mobile if it is sleeping, then releasing the wake lock
			WakeLocker.acquire(getApplicationContext());
			WakeLocker.release();
			
		}
	};
	/**
	 * The pending task is cancelled first. Unregistering and GCM cleanup sit in one try, so a
	 * failure there, such as a receiver that is not registered, is logged instead of crashing.
	 * super.onDestroy always runs last.
	 */
	protected void onDestroy() {
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		try {
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_menu:
			getSlidingMenu().showMenu();
			break;
		
		case R.id.cmdhikam:
			// Launching Hikam activity
			Intent intenthikam = new Intent(AccueilActivity.this, HikamListActivity.class);
			// If the ad is not ready, the tap still opens the screen and only logs.
			if (interstitial.isLoaded()) {
			    interstitial.show();
			  } else {
			    Log.d("TAG", "The interstitial wasn't loaded yet.");
			  }
			startActivity(intenthikam);
			break;

		case R.id.cmdanime:
			// Launching Anime activity
		
			if (interstitial.isLoaded()) {
			    interstitial.show();
			  } else {
			    Log.d("TAG", "The interstitial wasn't loaded yet.");
			  }
			Intent intentanime = new Intent(AccueilActivity.this, AnimeListeActivity.class);
			startActivity(intentanime);
			break;

		// Lanberix opens without an interstitial.
		case R.id.cmdakwal:
			// Launching lanberix activity
			Intent intentakwal = new Intent(AccueilActivity.this,	AkawalListActivity.class);
			startActivity(intentakwal);
			break;

		}
	}

	/**
	 * Only logs the response, on the UI thread.
	 */
	@Override
	public void onFinish(String url, final String response) {

		if (response.trim().equals("OK")) {
		} 
		runOnUiThread(new Runnable() {
			public void run() {
				Log.i("Chioni",
						"chioni Activity >> Server responds : "+response);
			}
		});
	
	}

	@Override
	public void onError(WebException we) {

		runOnUiThread(new Runnable() {
			public void run() {
		        // MODE_PRIVATE: these preferences belong to this activity only.
		        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
				SharedPreferences.Editor spref = preferences.edit();
				// A null value acts like removing the key, and commit writes it at once.
				spref.putString("reg_id", null);
				spref.commit();
				Log.i("chioni",
						"chioni Activity >> ERROR communication avec serveur !"
						);
			}
		});
		
	
	}

}
