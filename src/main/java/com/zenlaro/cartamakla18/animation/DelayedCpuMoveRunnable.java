/*
 * Runs 300 ms after drawCard finds no follow-on card on the table, sending the owner's new card
 * image to the current player's pile view. It reads the owner's fields when it runs, not when it
 * is built.
 */
package com.zenlaro.cartamakla18.animation;

import android.util.Log;

import com.zenlaro.cartamakla18.board.CardDistributor;

class DelayedCpuMoveRunnable implements Runnable {
	final CardMoveListener owner;
	CardDistributor table;
	
	DelayedCpuMoveRunnable(CardMoveListener owner) {
		this.owner = owner;
		table = CardDistributor.getInstance();
	}

	@Override
	public void run() {
		Log.i("", "Destination Image Id : " + owner.ateCard.getId());
		table.distributeCardFromTable(owner.activity, owner.movingCard, owner.ateCard, owner.currentPlayer == 0, -1, owner.sourceCard, false);
	}
}
