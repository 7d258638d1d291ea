/*
 * Drives the screens through Robolectric: the home buttons and sliding menu entries and the
 * intents they start, the hikam list with its detail screen and its rebuild after a sync, and the
 * akwal and anime lists with their own row fields. Rows come from the services' synchronisation of
 * StoreTest fixtures, all valid from DEBUT to FIN.
 */
package com.lanberix.hikam.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.lanberix.hikam.anime.anime.AnimeListeActivity;
import com.lanberix.hikam.anime.hikam.HikamDetailActivity;
import com.lanberix.hikam.anime.hikam.HikamListActivity;
import com.lanberix.hikam.anime.lanberix.AkawalListActivity;
import com.lanberix.hikam.anime.service.AnimeService;
import com.lanberix.hikam.anime.service.HikamService;
import com.lanberix.hikam.anime.service.LanberixService;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

public class ScreensTest extends AppTestBase {

	/**
	 * One validity period shared by every fixture, wide enough to hold the dates the tests run on.
	 */
	private static final String DEBUT = "2026-01-01 00:00:00", FIN = "2027-01-01 00:00:00";

	private static boolean menuShown(Activity activity) {
		// menu_frame holds the sliding menu, so whether it is shown tells whether the menu is
		// open.
		return activity.findViewById(R.id.menu_frame).isShown();
	}

	private static String texts(ListView list, int position, int... ids) {
		// Asks the adapter for a fresh row, with no recycled view, and joins the given text views'
		// texts with a "|" after each, for example "new|".
		View row = list.getAdapter().getView(position, null, list);
		StringBuilder texts = new StringBuilder();
		for (int id : ids) {
			texts.append(((TextView) row.findViewById(id)).getText()).append('|');
		}
		return texts.toString();
	}

	private static String started(Activity activity) {
		// getNextStartedActivity also removes the intent, so each call sees the next activity
		// started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void homeButtonsOpenTheListsAndTheMenu() {
		AccueilActivity home = Robolectric.setupActivity(AccueilActivity.class);
		home.findViewById(R.id.cmdhikam).performClick();
		assertEquals(HikamListActivity.class.getName(), started(home));
		home.findViewById(R.id.cmdakwal).performClick();
		assertEquals(AkawalListActivity.class.getName(), started(home));
		home.findViewById(R.id.cmdanime).performClick();
		assertEquals(AnimeListeActivity.class.getName(), started(home));

		assertFalse(menuShown(home));
		home.findViewById(R.id.btn_menu).performClick();
		assertTrue(menuShown(home));
		// Selecting android.R.id.home closes the menu the button opened.
		home.onOptionsItemSelected(new MenuItemWrapper(new RoboMenuItem(android.R.id.home)));
		assertFalse(menuShown(home));
	}

	@Test
	public void menuEntriesOpenTheirScreensAndCloseTheMenu() {
		AccueilActivity home = Robolectric.setupActivity(AccueilActivity.class);
		ListView menu = (ListView) home.findViewById(android.R.id.list);
		// Entry 2, which opens the akwal list below, has this Arabic title.
		assertEquals("أقوال خالدة", ((TextView) menu.getAdapter().getView(2, null, menu)).getText().toString());
		Class<?>[] screens = {AccueilActivity.class, HikamListActivity.class, AkawalListActivity.class, AnimeListeActivity.class};
		// Five entries: positions 0 to 3 open the four screens in order, and position 4 opens the
		// privacy policy page in a browser; each click must also close the menu.
		for (int position = 0; position < 5; position++) {
			home.findViewById(R.id.btn_menu).performClick();
			shadowOf(menu).performItemClick(position);
			assertFalse(menuShown(home));
			Intent intent = shadowOf(home).getNextStartedActivity();
			if (position < 4) {
				assertEquals(screens[position].getName(), intent.getComponent().getClassName());
			} else {
				assertEquals(Intent.ACTION_VIEW, intent.getAction());
				assertEquals("https://policy.example/privacy-policy", intent.getDataString());
			}
			// Only the home entry, position 0, sets FLAG_ACTIVITY_CLEAR_TOP.
			assertEquals(position == 0, (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		}
	}

	@Test
	public void hikamListShowsNewestFirstOpensDetailAndRebuildsAfterSync() throws Exception {
		HikamService service = new HikamService();
		// Id 1 "old" then id 2 "new"; the list shows "new" in the first row, so newer ids come
		// first.
		service.synchronisation(Arrays.asList(StoreTest.hikam(1, "old", DEBUT, FIN), StoreTest.hikam(2, "new", DEBUT, FIN)),
				RuntimeEnvironment.getApplication());
		ActivityController<HikamListActivity> controller = Robolectric.buildActivity(HikamListActivity.class).setup();
		HikamListActivity list = controller.get();
		ListView hikams = (ListView) list.findViewById(R.id.hikmList);
		assertEquals("new|", texts(hikams, 0, R.id.lblTitre));

		// Clicking the first row starts the detail screen; building it from that intent shows the
		// hikam's title and description.
		shadowOf(hikams).performItemClick(0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		HikamDetailActivity detail = Robolectric.buildActivity(HikamDetailActivity.class, intent).setup().get();
		assertEquals("new", ((TextView) detail.findViewById(R.id.lblTitle)).getText().toString());
		assertEquals("description new", ((TextView) detail.findViewById(R.id.lblDesc)).getText().toString());
		detail.findViewById(R.id.btn_menu_hikam).performClick();
		assertTrue(menuShown(detail));

		// A third hikam is stored with the list screen as context, then the end-of-sync callback
		// is called by hand.
		service.synchronisation(Arrays.asList(StoreTest.hikam(3, "newest", DEBUT, FIN)), list);
		list.onSyncEnds();
		assertEquals("old|", texts(hikams, 2, R.id.lblTitre)); // asked before the rows above it
		// Idling runs the rebuild that onSyncEnds posted; only then does the adapter hold three
		// rows, "newest" first.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, hikams.getAdapter().getCount());
		assertEquals("newest|", texts(hikams, 0, R.id.lblTitre));
		list.findViewById(R.id.btn_menu_actu).performClick();
		assertTrue(menuShown(list));
		list.findViewById(R.id.btn_retour).performClick();
		assertTrue(list.isFinishing());

		// the five-minute re-sync stops with the screen, even when a sync ends after it
		controller.destroy();
		// The callback comes after destroy, the late case the test must cover.
		list.onSyncEnds();
		shadowOf(Looper.getMainLooper()).idle();
		Field timer = HikamListActivity.class.getDeclaredField("timer");
		timer.setAccessible(true);
		// Timer.schedule throws IllegalStateException only on a cancelled timer, so this shows
		// destroy cancelled it and the late callback did not install a fresh one in the field.
		assertThrows(IllegalStateException.class, () -> ((Timer) timer.get(list)).schedule(new TimerTask() {
			@Override
			public void run() {
			}
		}, 1000));
	}

	@Test
	public void akwalAndAnimeListsShowTheirOwnFields() {
		// One akwal and one anime are stored before the screens are created, since each list is
		// read only in onCreate.
		new LanberixService().synchronisation(Arrays.asList(StoreTest.akwal(1, "المتنبي", DEBUT, FIN)), RuntimeEnvironment.getApplication());
		new AnimeService().synchronisation(Arrays.asList(StoreTest.anime(1, "ون بيس")), RuntimeEnvironment.getApplication());

		AkawalListActivity akwals = Robolectric.setupActivity(AkawalListActivity.class);
		ListView list = (ListView) akwals.findViewById(R.id.quoteList);
		// An akwal row: author, then text.
		assertEquals("المتنبي|قول المتنبي|", texts(list, 0, R.id.lblAuteur, R.id.lblDesc));
		AnimeListeActivity animes = Robolectric.setupActivity(AnimeListeActivity.class);
		list = (ListView) animes.findViewById(R.id.quoteList);
		// An anime row: anime name, character name, then quote.
		assertEquals("ون بيس|لوفي|قول|", texts(list, 0, R.id.lblAnime, R.id.lblAuteur, R.id.lblDesc));
		// AnimeListeActivity inherits the akwal screen's buttons, so menu and back behave the same
		// here.
		animes.findViewById(R.id.btn_menu_quote).performClick();
		assertTrue(menuShown(animes));
		animes.findViewById(R.id.btn_retour).performClick();
		assertTrue(animes.isFinishing());
	}
}
