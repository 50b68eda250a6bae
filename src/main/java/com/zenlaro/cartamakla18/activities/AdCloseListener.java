/*
 * Reloads the board activity's interstitial each time an ad is closed, so a new one can be ready
 * for the next result.
 */
package com.zenlaro.cartamakla18.activities;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {
	final CartaMaklaPlayBoardActivity activity;

	AdCloseListener(CartaMaklaPlayBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.loadInterstitial();
	}
}
