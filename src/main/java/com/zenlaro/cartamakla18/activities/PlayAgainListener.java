/*
 * Restarts the board from the result dialog; restartActivity dismisses that dialog before
 * recreating the screen.
 */
package com.zenlaro.cartamakla18.activities;

import android.view.View;

class PlayAgainListener implements View.OnClickListener {
	final CartaMaklaPlayBoardActivity activity;

	PlayAgainListener(CartaMaklaPlayBoardActivity activity) {
		this.activity = activity;						
	}

	@Override
	public void onClick(View v) {
		activity.restartActivity(activity);						
	}
}
