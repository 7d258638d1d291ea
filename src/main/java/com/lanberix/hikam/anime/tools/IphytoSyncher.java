package com.lanberix.hikam.anime.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lanberix.hikam.anime.service.SynchronisationService;
import com.lanberix.hikam.anime.tools.Constante.Url;

import lorroren.WebException;
import lorroren.WebListener;
import lorroren.LorroRen;

/**
 * Runs one synchronisation round: run sends a GET whose suffix depends on whether an earlier round
 * was committed, and the reply arrives in onFinish. onFinish sends the pending log, passes the
 * reply to SynchronisationService, tells the listener the sync ended and, if the reply was
 * applied, sends a commit request. Only a finished commit sets the "init-4" preference; until then
 * every run requests the initial sync. The Context must be an Activity, since it is cast to one.
 */
public class IphytoSyncher implements WebListener {

	private Context context;
	private SyncherListener syncherListener;
	private String ua;

	public IphytoSyncher(String ua, Context context, SyncherListener syncherListener) {
		this.context = context;
		this.syncherListener = syncherListener;
		this.ua = ua;
	}

	public IphytoSyncher(String ua, Context context) {
		this(ua, context, null);
	}

	/** The url as it may be logged: without the device id. */
	private static String sansImei(String url) {
		// Only the first imei value is blanked, up to the next &: "?imei=123&ua=x" becomes
		// "?imei=&ua=x".
		return url.replaceFirst("imei=[^&]*", "imei=");
	}

	public void run() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		String url;
		// Encoded so its characters cannot break the query string.
		String ua_formatted= Uri.encode(ua);
		Activity act = (Activity) context;
		if (!act.getPreferences(Context.MODE_PRIVATE).getBoolean("init-4", false)) {
			 url = Url.MOBILE_APP+"?imei="+tm.getDeviceId()+"&ua="+ua_formatted+Url.SYNCHRONISATION_INIT;
			 Log.i("AppLog", "url webservice :"+sansImei(url));
			
		} else {
			  url = Url.MOBILE_APP+"?imei="+tm.getDeviceId()+"&ua="+ua_formatted+Url.SYNCHRONISATION;
			  Log.i("AppLog", "url webservice :"+sansImei(url));
		}
		// 2 : requete GET
		LorroRen wt = new LorroRen(url, 2, cm, "UTF-8");
		wt.setTimeoutSocket(300000);
		wt.setListener(this);
		wt.start();
	}

	@Override
	public void onError(WebException we) {
		Log.i("AppLog", "Error : "+we.getCode()+" message : "+we.getMessage());
		if(syncherListener!=null)
			syncherListener.onSyncEnds();
		
	}

	@Override
	public void onFinish(String url, String result) {
		new LogSender(context).run();
		Log.i("AppLog", "reponse ----> "+result);
		Log.i("AppLog", "url ----> "+sansImei(url));
		SynchronisationService synchroniser = new SynchronisationService();
		boolean synced = synchroniser.synchroniser(result, context);
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// The listener is told before the commit is sent, so onSyncEnds fires whether or not the
		// commit succeeds.
		if(syncherListener!=null)
			syncherListener.onSyncEnds();
		// a reply that wrote nothing is not committed, so the server sends it again
		if (!synced)
			return;
		String uaformat = Uri.encode(ua);
		String commitUrl = Url.MOBILE_APP+"?imei="+tm.getDeviceId()+"&ua="+uaformat+Url.SYNCHRONISATION_COMMIT;
		LorroRen wt = new LorroRen(commitUrl, 2, cm, "UTF-8");
		wt.setListener(new WebListener() {
			
			@Override
			public void onFinish(String url, String result) {
				
				Log.i("AppLog", "commit reponse ----> "+result);
				Log.i("AppLog", " commit url ----> "+sansImei(url));
				Activity act = (Activity) context;
				SharedPreferences sp = act.getPreferences(Context.MODE_PRIVATE);
				SharedPreferences.Editor pe = sp.edit();
				// Set whatever the commit reply holds, as long as the request finishes.
				pe.putBoolean("init-4", true);
				pe.commit();
			}
			
			@Override
			public void onError(WebException we) {
				// A failed commit leaves "init-4" unset, so the next run requests the initial sync
				// again.
				Log.i("AppLog", "Error : "+we.getCode());
				
			}
		});
		wt.start();
	}

}
