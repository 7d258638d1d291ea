/*
 * Checks the splash screen: even when the server answers every request with 500, it reaches 100%,
 * opens the home screen and finishes itself.
 */
package com.lanberix.hikam.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IntroTest extends AppTestBase {

	@Test
	public void splashSyncsCountsToHundredAndOpensHome() throws Exception {
		serve((uri, body) -> new Reply(500, ""));
		IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
		await(() -> shadowOf(intro).peekNextStartedActivity() != null);

		// Only the end of the first URL is checked, so the host and earlier parameters may change.
		assertTrue(requests.get(0).endsWith("&sync-init&ad&act"));
		assertEquals(AccueilActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intro.isFinishing());
		assertEquals(100, ((ProgressBar) intro.findViewById(R.id.progressBar1)).getProgress());
		assertEquals("100%", ((TextView) intro.findViewById(R.id.text_pourcentage)).getText().toString());
	}
}
