/*
 * Runs the real start with no local server: it waits for the splash screen to start its next
 * activity, builds that home screen from the intent, prints every visible text in its view tree
 * and then the counts of hikams, akwals and animes in the store.
 */
package com.lanberix.hikam.anime;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanberix.hikam.anime.service.Facade;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, as Android does it: the launcher activity, then the home screen it opens.
 * Run by `mvn -B -q test -Dtest=Launcher`; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		new File("/sdcard").mkdirs(); // the device's storage, where NxmLog writes
		IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
		Intent next;
		// No time limit: the main looper is idled every 100 ms until the splash screen starts an
		// activity, however long that takes.
		while ((next = shadowOf(intro).getNextStartedActivity()) == null) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		// Built from the captured intent, so the home screen gets exactly what the splash screen
		// sent.
		AccueilActivity home = Robolectric.buildActivity(AccueilActivity.class, next).setup().get();
		print(home.getWindow().getDecorView());
		Facade facade = Facade.getInstance(home);
		System.out.println("hikams: " + facade.listHikam("-1").size() + ", akwals: "
				+ facade.listLanberix("-1").size() + ", animes: " + facade.listAnime("-1").size());
	}

	/**
	 * Depth-first: a shown TextView is printed, a ViewGroup's children are visited in order, and
	 * anything else, hidden texts included, is skipped.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
