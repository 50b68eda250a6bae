/*
 * Opens the board from the main screen and finishes MainActivity; leaving the board later starts a
 * new MainActivity instead of returning to this one.
 */
package com.zenlaro.cartamakla18.activities;

import android.content.Intent;
import android.view.View;

class StartBoardListener implements View.OnClickListener {
	final MainActivity activity;
		
	StartBoardListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.getApplicationContext(), CartaMaklaPlayBoardActivity.class);
		activity.startActivity(i);
		activity.finish();
	}
}
