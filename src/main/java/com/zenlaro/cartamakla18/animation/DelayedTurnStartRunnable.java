/*
 * Deals new cards to the user and then the CPU; scheduleTurn(true) posts it once both hands are
 * empty.
 */
package com.zenlaro.cartamakla18.animation;

class DelayedTurnStartRunnable implements Runnable {

	final CardMoveListener owner;

	DelayedTurnStartRunnable(CardMoveListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.gameState.dealToUser(false);
		owner.gameState.dealToCpu(true);
	}
}
