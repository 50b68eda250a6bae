/*
 * Confirms quitting from the back-button prompt: it dismisses the prompt, opens MainActivity and
 * finishes the board, so the abandoned game leaves the back stack.
 */
package com.zenlaro.cartamakla18.activities;

import android.content.Intent;
import android.view.View;

class QuitConfirmListener implements View.OnClickListener {
	final CartaMaklaPlayBoardActivity activity;

	QuitConfirmListener(CartaMaklaPlayBoardActivity activity) {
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
