/*
 * Handles a click on the user's second hand card: when it is turn 1 and the user flag is set, and
 * hand slot 1 holds a card, it moves that card to an empty table slot.
 */
package com.zenlaro.cartamakla18.activities;

import android.view.View;

import com.zenlaro.cartamakla18.board.CardDistributor;
import com.zenlaro.cartamakla18.board.GameBoardView;

class HandCard1ClickListener implements View.OnClickListener {
	final CartaMaklaPlayBoardActivity activity;

	GameBoardView gameState;

	HandCard1ClickListener(CartaMaklaPlayBoardActivity activity) {
		this.activity = activity;
		this.gameState = GameBoardView.getInstance();
	}

	@Override
	public void onClick(View card) {
		if (gameState.getTurn() == 1 && gameState.isUserTurn()) {
			// Retrieve the card value ID
			if (CardDistributor.getInstance().getCardValue(1, false, false) != -1) {
				gameState.placeCardOnTable(activity.handCard1, CardDistributor.getInstance().findEmptySlotView(
										activity), 1, false);
							// Clearing the flag makes later clicks fail the check until the turn
							// logic sets it again.
							gameState.setUserTurn(false);
			}
		}
	}
}
