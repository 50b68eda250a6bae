/*
 * Deals the opening cards to the user and then the CPU; onCreate's handler runs it one second
 * after the board is wired.
 */
package com.zenlaro.cartamakla18.activities;

import com.zenlaro.cartamakla18.board.GameBoardView;

class StartGameRunnable implements Runnable {
	final CartaMaklaPlayBoardActivity activity;

	StartGameRunnable(CartaMaklaPlayBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GameBoardView.getInstance().dealToUser(false);
		GameBoardView.getInstance().dealToCpu(true);
	}
}
