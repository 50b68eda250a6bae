/*
 * Shows the menu layout and gives each of its two buttons a listener built with this activity.
 */
package com.zenlaro.cartamakla18.activities;

import android.app.Activity;
import android.os.Bundle;

import com.zenlaro.cartamakla18.R;

/**
 * The menu: Play opens the board, Exit closes the app.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cartamakla_main_activity);

		findViewById(R.id.playButton).setOnClickListener(new StartBoardListener(this));
		findViewById(R.id.exitButton).setOnClickListener(new MainActivityActionListener(this));
	}

	/**
	 * Finishes this activity, which MenuTest expects after a tap on Exit.
	 */
	void onActionButtonClicked() {
		finish();
	}
}
