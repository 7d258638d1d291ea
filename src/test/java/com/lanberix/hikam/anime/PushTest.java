/*
 * Tests push registration from the home screen: the first start only obtains a registration id,
 * the next start posts it with the device id to the server, a refusal leaves the device
 * unregistered, and a push broadcast takes and then releases a wake lock.
 */
package com.lanberix.hikam.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

public class PushTest extends AppTestBase {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setDeviceId() {
		// A fixed device id, so the posted body can be checked exactly.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
	}

	@Test
	public void firstStartRegistersAndNextStartSendsTheIdToTheServer() throws Exception {
		serve((uri, body) -> new Reply(200, ""));
		Robolectric.setupActivity(AccueilActivity.class);
		String regId = GCMRegistrar.getRegistrationId(context);
		assertFalse(regId.isEmpty());
		// No request on the first start: the id is obtained but not yet sent.
		assertTrue(requests.isEmpty());

		Robolectric.setupActivity(AccueilActivity.class);
		// The second start sends the id; waiting on the registered flag also waits for the 200
		// answer to be handled.
		await(() -> GCMRegistrar.isRegisteredOnServer(context));
		assertEquals("POST http://app-backend.example/v1_2/gcm/register.php", requests.get(0));
		assertEquals("BODY imei=356938035643809&regId=" + regId, requests.get(1));
	}

	@Test
	public void pushBroadcastWakesTheDevice() {
		Robolectric.setupActivity(AccueilActivity.class);
		context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE"));
		shadowOf(Looper.getMainLooper()).idle();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		// The latest lock was taken exactly once and is no longer held once the looper is idle.
		assertEquals(1, shadowOf(lock).getTimesHeld());
		assertFalse(lock.isHeld());
	}

	@Test
	public void refusalLeavesTheDeviceUnregistered() throws Exception {
		serve((uri, body) -> new Reply(403, ""));
		GCMRegistrar.register(context, "sender");
		Robolectric.setupActivity(AccueilActivity.class);
		// Two entries, the POST line and its BODY line, mean the request has reached the server.
		await(() -> requests.size() == 2);
		// A short wait lets the 403 answer reach the client before checking that nothing was
		// recorded.
		Thread.sleep(300);
		assertFalse(GCMRegistrar.isRegisteredOnServer(context));
	}
}
