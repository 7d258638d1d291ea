package com.lanberix.hikam.anime.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.lanberix.hikam.anime.NxmLog;
import com.lanberix.hikam.anime.tools.Constante.Url;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import lorroren.WebException;
import lorroren.WebListener;
import lorroren.LorroRen;

/**
 * Uploads the local log in a POST tagged with the device id, and clears it only when the server
 * confirms. onFinish reads the JSON reply. A "log" value of 100 removes the log and stores the
 * current time under "send_log". A reply that is not JSON, lacks that key or holds another value
 * leaves the log in place. Network errors are ignored.
 */
public class LogSender implements WebListener {

	
	private Context context;
	private SharedPreferences preferences;
	
	public LogSender(Context c) {
		context = c;
		// The Context must be an Activity, since its per-activity preferences are used.
		preferences = ((Activity)context).getPreferences(Context.MODE_PRIVATE);
	}
	
	public void run() {
		long now =  new Date().getTime();
		preferences.getLong("send_log", now);
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		String log = NxmLog.readLog();
		String url = Url.MOBILE_APP+"?imei="+tm.getDeviceId()+Url.SEND_LOG;
		// requete POST avec le log en contenu
		LorroRen wt = new LorroRen(url, LorroRen.POST, log, cm, "UTF-8");
		wt.setListener(this);
		wt.start();
	}
	
	@Override
	public void onFinish(String url, String result) {
		
		int resultat = -1;
		try {
			JSONObject jo = new JSONObject(result);
			resultat = jo.getInt("log");
		} catch (JSONException e) {
		}
		
		if(resultat == 100) {
			NxmLog.removeLog();
			long now =  new Date().getTime();
			SharedPreferences.Editor ed = preferences.edit();
			ed.putLong("send_log", now);
			ed.commit();
		}
		
	}

	@Override
	public void onError(WebException we) {
	
	}

}
