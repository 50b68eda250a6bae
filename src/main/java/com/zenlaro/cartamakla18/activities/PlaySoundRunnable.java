package com.zenlaro.cartamakla18.activities;

/**
 * Plays sound category 0 once the game has started.
 */
class PlaySoundRunnable implements Runnable {
	final CartaMaklaPlayBoardActivity activity;

	PlaySoundRunnable(CartaMaklaPlayBoardActivity offer) {
		this.activity = offer;
	}

	@Override
	public void run() {
		activity.soundPlayer.playCategory(0);
	}
}
