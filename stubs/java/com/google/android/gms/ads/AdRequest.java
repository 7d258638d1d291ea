/*
 * Stand-in for the ad SDK's request, which no registry serves; ad services are not rebuilt.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	/**
	 * Only build() exists here, while the SDK's Builder also sets targeting and test devices.
	 */
	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
