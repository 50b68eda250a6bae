/*
 * Completes a card swap animation: the moving image is hidden, and the target view shows the given
 * card resource and becomes visible. When refreshTurn is set and the turn is 0, it then calls
 * placeCardOnTable with no views, the same call DelayedTurnEndRunnable makes.
 */
package com.zenlaro.cartamakla18.animation;

import android.view.View;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.zenlaro.cartamakla18.R;
import com.zenlaro.cartamakla18.board.CardDistributor;
import com.zenlaro.cartamakla18.board.GameBoardView;

public class SwapImageListener extends AnimatorListenerAdapter {
	private ImageView fromCard;
	private ImageView toCard;
	private int resourceId;
	private boolean refreshTurn = false;

	public SwapImageListener(ImageView fromCard, ImageView toCard, int resourceId, boolean refreshTurn) {
		this.fromCard = fromCard;
		this.toCard = toCard;
		this.resourceId = resourceId;
		this.refreshTurn = refreshTurn;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		fromCard.setVisibility(View.GONE);
		toCard.setImageResource(resourceId);
		toCard.setVisibility(View.VISIBLE);
		fromCard = null;

		// The turn is checked when the animation ends, not when the listener was built.
		if (refreshTurn && GameBoardView.getInstance().getTurn() == 0) {
			GameBoardView.getInstance().placeCardOnTable(null, null, -1, true);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {
		System.out.println("Passe Here OnAnimationStart");
		// Hides the distribution avatar once the deck index passes 39, so at 40 but not at 39.
		if (CardDistributor.getInstance().getDeckIndex() > 39) {
			GameBoardView.getInstance().getActivity().findViewById(R.id.cpuPlayerAvatarCardDistribution)
					.setVisibility(View.INVISIBLE);
		}
	}
}
