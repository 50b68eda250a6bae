/*
 * Forwards a button click to MainActivity.onActionButtonClicked, which decides what the click
 * does.
 */
package com.zenlaro.cartamakla18.activities;

import android.view.View;

class MainActivityActionListener implements View.OnClickListener {
	final MainActivity activity;

	MainActivityActionListener(MainActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void onClick(View v) {
		activity.onActionButtonClicked();		
	}
}
