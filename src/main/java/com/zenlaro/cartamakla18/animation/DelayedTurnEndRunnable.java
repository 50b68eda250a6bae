/*
 * Calls placeCardOnTable with no views and the last flag true, then sets turn 0;
 * scheduleTurn(false) posts it.
 */
package com.zenlaro.cartamakla18.animation;

class DelayedTurnEndRunnable implements Runnable {
	final CardMoveListener owner;

	DelayedTurnEndRunnable(CardMoveListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.gameState.placeCardOnTable(null, null, -1, true);
		owner.gameState.setTurn(0);
	}
}
