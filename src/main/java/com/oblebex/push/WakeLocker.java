/*
 * Keeps at most one wake lock in a static field; acquire releases any earlier lock before taking a
 * new one that turns the screen on.
 */
package com.oblebex.push;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds one wake lock that turns the screen on, between acquire and release.
 */
public final class WakeLocker {

	private static PowerManager.WakeLock wakeLock;

	public static void acquire(Context context) {
		// Without this, a second acquire would overwrite the field and lose the lock still held.
		release();
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "hikam:WakeLock");
		wakeLock.acquire();
	}

	public static void release() {
		if (wakeLock != null) {
			wakeLock.release();
			// Clearing the field makes a second release do nothing.
			wakeLock = null;
		}
	}
}
