/*
 * Leaves the result dialog for the menu: it dismisses the dialog, starts MainActivity and finishes
 * the board, so the ended game is off the back stack.
 */
package com.zenlaro.cartamakla18.activities;

import android.content.Intent;
import android.view.View;

class GoToMenuListener implements View.OnClickListener {
	final CartaMaklaPlayBoardActivity activity;

	GoToMenuListener(CartaMaklaPlayBoardActivity activity) {
		this.activity = activity;						
	}

	@Override
	public void onClick(View v) {
		activity.resultDialog.dismiss();
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
