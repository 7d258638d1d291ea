/*
 * Drives the network sync and the log upload end to end against the fake server from AppTestBase.
 * serve installs a responder, and requests records every call made. An IphytoSyncher run reports
 * its end through the callback that sets ended. The first run asks for sync-init, stores the
 * payload and sets the "init-4" preference. Later runs ask for sync and apply updates and deletes.
 * Failed or malformed replies must leave the store and the flag untouched.
 */
package com.lanberix.hikam.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.lanberix.hikam.anime.service.Facade;
import com.lanberix.hikam.anime.service.SynchronisationService;
import com.lanberix.hikam.anime.tools.IphytoSyncher;
import com.lanberix.hikam.anime.tools.LogSender;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class SyncTest extends AppTestBase {

	/**
	 * All synced rows share this span, which covers the test dates.
	 */
	private static final String DATES = "\"date_debut\":\"2026-01-01 00:00:00\",\"date_fin\":\"2027-01-01 00:00:00\"";
	/**
	 * First-sync payload: two hikams, one anime and one akwal, each with a relative image name,
	 * plus empty delete lists.
	 */
	private static final String INIT = "{\"hikams\":[{\"id_hikam\":1,\"titre\":\"العلم نور\",\"description\":\"d\",\"image\":\"1.png\"," + DATES
			+ "},{\"id_hikam\":2,\"titre\":\"t2\",\"description\":\"d\",\"image\":\"2.png\"," + DATES + "}],"
			+ "\"animes\":[{\"id_anime\":1,\"nom_autanm\":\"c\",\"nom_anime\":\"n\",\"description\":\"d\",\"image\":\"a.png\"," + DATES + "}],"
			+ "\"akwals\":[{\"id_lanberix\":1,\"nom_auteur\":\"x\",\"description\":\"d\",\"image\":\"k.png\"," + DATES + "}],"
			+ "\"hikams_del\":[],\"animes_del\":[],\"akwals_del\":[]}";
	/**
	 * Renames hikam 2 and deletes hikam 1, anime 1 and akwal 1. Each delete entry uses its
	 * entity's id key.
	 */
	private static final String NEXT = "{\"hikams\":[{\"id_hikam\":2,\"titre\":\"new\",\"description\":\"d\",\"image\":\"2.png\"," + DATES + "}],"
			+ "\"animes\":[],\"akwals\":[],\"hikams_del\":[{\"id_hikam\":1}],\"animes_del\":[{\"id_anime\":1}],\"akwals_del\":[{\"id_lanberix\":1}]}";

	private final Activity activity = Robolectric.setupActivity(Activity.class);
	private final AtomicBoolean ended = new AtomicBoolean();

	/**
	 * Clears the flag and the request record first, so requests.get(0) is this run's first call.
	 */
	private void sync() throws Exception {
		ended.set(false);
		requests.clear();
		new IphytoSyncher("ua", activity, () -> ended.set(true)).run();
		// Returns only once the run has ended and a commit request was sent.
		await(() -> ended.get() && requests.stream().anyMatch(r -> r.contains("&sync-commit")));
	}

	@Test
	public void firstSyncInitsThenNextSyncUpdatesAndDeletes() throws Exception {
		// The reply is chosen by URL. "&sync-init" gets INIT, and "&sync&" gets NEXT; the hyphen
		// keeps init and commit URLs out of that match. Everything else, such as the commit, gets
		// {"log":100}.
		serve((uri, body) -> new Reply(200, uri.contains("&sync-init") ? INIT : uri.contains("&sync&") ? NEXT : "{\"log\":100}"));
		Facade facade = Facade.getInstance(activity);
		// A fixed device id, so the request URL carries a known imei.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");

		sync();
		assertTrue(requests.get(0).startsWith("GET http://app-backend.example/v1_2/app_mobile/?imei=356938035643809&"));
		assertTrue(requests.get(0).endsWith("&ua=ua&sync-init&ad&act"));
		// The flag is awaited separately; once it is set, the next run sends plain sync.
		await(() -> activity.getPreferences(Context.MODE_PRIVATE).getBoolean("init-4", false));
		assertEquals("العلم نور", facade.getHikamById(1).getTitre());
		// The stored image is the content host's path plus the relative name "2.png".
		assertEquals("http://content-host.example/v1_2/2.png", facade.getHikamById(2).getImage());
		assertEquals(1, facade.listAnime("10").size());
		assertEquals(1, facade.listLanberix("10").size());

		sync();
		assertTrue(requests.get(0).endsWith("&ua=ua&sync&ad&act"));
		// Hikam 1 was deleted, so only the renamed hikam 2 remains.
		assertEquals(1, facade.listHikam("10").size());
		assertEquals("new", facade.getHikamById(2).getTitre());
		assertTrue(facade.listAnime("10").isEmpty());
		assertTrue(facade.listLanberix("10").isEmpty());
		// The device id must never appear in the log output.
		assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("356938035643809")));
	}

	@Test
	public void failedOrIncompleteSyncWritesNothing() throws Exception {
		// Held in an array so the responder sees the change made further down.
		int[] status = {500};
		serve((uri, body) -> new Reply(status[0], "error"));
		new IphytoSyncher("ua", activity, () -> ended.set(true)).run();
		await(ended::get);
		// The pause lets any late request arrive before the count is checked: a 500 stops the run
		// after one call.
		Thread.sleep(300);
		assertEquals(1, requests.size());
		assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("init-4", false));

		status[0] = 200;
		ended.set(false);
		// A 200 with an unparsable body ends the run without a commit or the flag.
		new IphytoSyncher("ua", activity, () -> ended.set(true)).run();
		await(ended::get);
		Thread.sleep(300);
		assertTrue(requests.stream().noneMatch(r -> r.contains("&sync-commit")));
		assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("init-4", false));

		// A payload missing the akwals_del key stores no hikam at all, so an incomplete reply is
		// dropped whole.
		new SynchronisationService().synchroniser(INIT.replace(",\"akwals_del\":[]", ""), activity);
		assertTrue(Facade.getInstance(activity).listHikam("10").isEmpty());
	}

	@Test
	public void logIsSentAndEmptiedOnlyWhenStored() throws Exception {
		new File("/sdcard").mkdirs();
		NxmLog.removeLog();
		NxmLog.log(NxmLog.ACTION_PRODUIT, "abc");
		// Each entry has the form [digits][action][message], and ACTION_PRODUIT is written as 2.
		assertTrue(NxmLog.readLog().matches("\\[\\d+\\]\\[2\\]\\[abc\\]\n"));
		String[] reply = {"{\"log\":0}"};
		serve((uri, body) -> new Reply(200, reply[0]));

		// With the reply {"log":0}, the post goes out but the log is kept. The post appears as two
		// records, its request line and then the log text.
		new LogSender(activity).run();
		await(() -> requests.size() == 2);
		assertTrue(requests.get(0).matches("POST http://app-backend.example/v1_2/app_mobile/\\?imei=.*&log"));
		assertTrue(requests.get(1).contains("[2][abc]"));
		Thread.sleep(300);
		assertTrue(NxmLog.readLog().contains("[abc]"));

		// With the reply {"log":100}, the log is emptied and the send_log preference is written.
		reply[0] = "{\"log\":100}";
		new LogSender(activity).run();
		await(() -> NxmLog.readLog().isEmpty());
		await(() -> activity.getPreferences(Context.MODE_PRIVATE).contains("send_log"));
	}
}
