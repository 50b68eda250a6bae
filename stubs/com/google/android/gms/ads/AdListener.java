package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: the ad service is not rebuilt here.
 */
public abstract class AdListener {
	/**
	 * The library's AdListener has further callbacks, not kept here.
	 */
	public void onAdClosed() {
	}
}
