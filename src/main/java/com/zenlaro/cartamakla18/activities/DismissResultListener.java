/*
 * Closes whichever dialog the activity's resultDialog field holds at click time; the quit prompt's
 * No button uses it.
 */
package com.zenlaro.cartamakla18.activities;

import android.view.View;

class DismissResultListener implements View.OnClickListener {
	final CartaMaklaPlayBoardActivity activity;

	DismissResultListener(CartaMaklaPlayBoardActivity activity) {
		this.activity = activity;						
	}

	@Override
	public void onClick(View v) {
		activity.resultDialog.dismiss();
	}
}
