/*
 * Plays sound category 0 through the activity's SoundManager; onCreate posts it two seconds after
 * setup.
 */
package com.zenlaro.cartamakla18.activities;

class PlaySoundRunnable implements Runnable {
	final CartaMaklaPlayBoardActivity activity;

	PlaySoundRunnable(CartaMaklaPlayBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.soundPlayer.playCategory(0);
	}
}
