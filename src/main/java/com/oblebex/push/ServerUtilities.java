/*
 * Posts the device's identifier and push registration id to the push server and, on success,
 * records with GCMRegistrar that the server knows the device.
 */
package com.oblebex.push;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gcm.GCMRegistrar;
import com.lanberix.hikam.anime.tools.Constante.Url;

import lorroren.LorroRen;
import lorroren.WebException;
import lorroren.WebListener;

/**
 * Talks to the push server.
 */
public final class ServerUtilities {

	/**
	 * Posts imei and regId to the push server on the calling thread, and marks the device
	 * registered on the server when it answers 200.
	 */
	public static void register(final Context context, String imei, String regId) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The form body is built by concatenation, so it reads exactly
		// "imei=<imei>&regId=<regId>", the form PushTest checks.
		LorroRen wt = new LorroRen(Url.SERVER_URL, LorroRen.POST, "imei=" + imei + "&regId=" + regId, cm, "UTF-8");
		wt.setListener(new WebListener() {

			@Override
			public void onFinish(String url, String result) {
				// Any 200 answer counts, whatever its body; on any error nothing is recorded, so
				// the device stays unregistered on the server.
				GCMRegistrar.setRegisteredOnServer(context, true);
			}

			@Override
			public void onError(WebException we) {
			}
		});
		// run() rather than start(), so the request blocks the caller and the listener fires on
		// this thread before register returns.
		wt.run();
	}
}
