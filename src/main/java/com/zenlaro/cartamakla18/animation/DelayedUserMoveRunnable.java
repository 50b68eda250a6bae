/*
 * Moves the owner's new card image onto the table slot that holds the follow-on value, 300 ms
 * after drawCard found that slot. It reads the owner's fields when it runs.
 */
package com.zenlaro.cartamakla18.animation;

import com.zenlaro.cartamakla18.board.CardDistributor;

class DelayedUserMoveRunnable implements Runnable {
	final CardMoveListener owner;
	CardDistributor table;

	DelayedUserMoveRunnable(CardMoveListener owner) {
		this.owner = owner;
		table = CardDistributor.getInstance();
	}

	@Override
	public void run() {
		table.distributeCardFromTable(owner.activity, owner.movingCard, owner.targetCard, owner.currentPlayer == 0, -1,
				owner.sourceCard, true);
	}
}
