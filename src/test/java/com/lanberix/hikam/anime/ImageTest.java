/*
 * Tests image downloading and caching against the local server, which answers 404 for any URI
 * ending in missing.png and the launcher icon's bytes otherwise. download runs one
 * DownloadImagesTask and waits for its progress bar to go GONE; the tests then check the request
 * log, the source resource of the view's bitmap and the file saved on external storage. The last
 * test checks the DateManager helpers with fixed dates.
 */
package com.lanberix.hikam.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gardetec.utils.date.DateManager;
import com.oblebex.utils.cache.DownloadImagesTask;
import com.oblebex.utils.cache.ImageCache;
import com.oblebex.utils.cache.ImageLoader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ImageTest extends AppTestBase {

	private final Activity activity = Robolectric.setupActivity(Activity.class);

	private void serveImages() throws Exception {
		// Read relative to the working directory, so the tests must run from the project root.
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png"));
		serve((uri, body) -> uri.endsWith("missing.png") ? new Reply(404, "") : new Reply(200, png));
	}

	private static int resId(ImageView view) {
		// Tells a bitmap made from the ic_launcher resource apart from a downloaded one, which is
		// not created from that resource.
		return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
	}

	private ProgressBar download(ImageView view, String name) throws Exception {
		ProgressBar progressBar = new ProgressBar(activity);
		new DownloadImagesTask(activity, view, R.drawable.ic_launcher, progressBar)
				.execute("http://content-host.example/v1_2/" + name);
		// The progress bar going GONE is the signal that the task has finished and set the image.
		await(() -> progressBar.getVisibility() == View.GONE);
		return progressBar;
	}

	@Test
	public void downloadFillsTheViewAndTheCacheThenLoadsFromTheCache() throws Exception {
		serveImages();
		ImageView view = new ImageView(activity);
		download(view, "pic.png");
		// The absolute URL shows the request went through the proxy to the local server.
		assertEquals("GET http://content-host.example/v1_2/pic.png", requests.get(0));
		assertNotEquals(R.drawable.ic_launcher, resId(view));
		assertTrue(new File(Environment.getExternalStorageDirectory(), DownloadImagesTask.DIR_IPHYTO + "/pic.png").exists());

		// Emptying the log lets the second download prove the image came from storage without a
		// request.
		requests.clear();
		ImageView again = new ImageView(activity);
		download(again, "pic.png");
		assertTrue(requests.isEmpty());
		assertTrue(again.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void failedDownloadShowsTheDefaultImage() throws Exception {
		serveImages();
		ImageView view = new ImageView(activity);
		download(view, "missing.png");
		// On a 404 the view gets the default resource passed to the task.
		assertEquals(R.drawable.ic_launcher, resId(view));
	}

	@Test
	public void imageCacheRunsQueuedLoadersInOrder() throws Exception {
		serveImages();
		ImageView first = new ImageView(activity), second = new ImageView(activity);
		// The space in "a b.png" is sent percent-encoded, and the file is saved under the encoded
		// name "a%20b.png", as the asserts below show.
		ImageCache.getInstance().add(new ImageLoader("http://content-host.example/v1_2/a b.png", first, activity, R.drawable.ic_launcher));
		ImageCache.getInstance().add(new ImageLoader("http://content-host.example/v1_2/missing.png", second, activity, R.drawable.ic_launcher));
		// Waits on the second view only; both requests being logged in this order shows the
		// loaders ran one after the other.
		await(() -> second.getDrawable() != null);
		assertEquals("GET http://content-host.example/v1_2/a%20b.png", requests.get(0));
		assertEquals("GET http://content-host.example/v1_2/missing.png", requests.get(1));
		assertTrue(new File(Environment.getExternalStorageDirectory(), ImageLoader.DIR_IPHYTO + "/a%20b.png").exists());
		assertEquals(R.drawable.ic_launcher, resId(second));
	}

	@Test
	public void datesCountMonthsAndDifferencesInEitherOrder() throws Exception {
		// 15 Jan to 15 Mar counts 2 months, but ending on 14 Mar counts 1, so a month counts only
		// once its day is reached.
		assertEquals(2, DateManager.getNbMoisEntre2Dates("15/01/2026", "15/03/2026"));
		assertEquals(1, DateManager.getNbMoisEntre2Dates("15/01/2026", "14/03/2026"));
		java.util.Date a = DateManager.stringToDate("01/01/2026"), b = DateManager.stringToDate("15/01/2026");
		// 1 to 15 Jan is 14 days in either order, and those 14 days count as 2 weeks.
		assertEquals(14, DateManager.getDateDiff(a, b, Calendar.DATE));
		assertEquals(14, DateManager.getDateDiff(b, a, Calendar.DATE));
		assertEquals(2, DateManager.getDateDiff(a, b, Calendar.WEEK_OF_YEAR));
		// Reformats from Date_FORMAT_3 into DATE_FORMAT_2 with day and month swapped: "2026-03-05
		// 14:30:00" becomes "05/03/2026 14:30".
		assertEquals("05/03/2026 14:30", DateManager.formateDate("2026-03-05 14:30:00", DateManager.Date_FORMAT_3, DateManager.DATE_FORMAT_2.replace("MM/dd", "dd/MM")));
		// The month is printed zero-based as Calendar holds it, so March shows as 2; minutes are
		// padded to two digits while the hour is not.
		assertEquals("new Date(2026,2,5,9,07)", DateManager.CalendarToString(new GregorianCalendar(2026, Calendar.MARCH, 5, 9, 7)));
	}
}
