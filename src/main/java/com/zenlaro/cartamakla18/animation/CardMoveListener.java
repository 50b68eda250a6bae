/*
 * Reacts when a card-move animation ends: the arrived card is shown in its slot, and the next step
 * of play is chosen. On a first draw, it looks on the table for the next card value. It then posts
 * a delayed move, either to the matching slot or to the current player's pile, and adds points.
 * Otherwise it passes the turn, redeals when both hands are empty mid-deck, or, once the deck is
 * spent, sweeps every occupied table slot into a pile. Delayed steps are runnables that read this
 * listener's package-private fields when they fire, 300 ms later.
 */
package com.zenlaro.cartamakla18.animation;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.zenlaro.cartamakla18.R;
import com.zenlaro.cartamakla18.board.CardDistributor;
import com.zenlaro.cartamakla18.board.GameBoardView;
import com.zenlaro.cartamakla18.sound.SoundManager;

import java.util.List;

public class CardMoveListener extends AnimatorListenerAdapter {
	/**
	 * Turn captured when the animation ends; 0 means the CPU, since drawCard then credits CPU
	 * score, and the delayed runnables read it.
	 */
	int currentPlayer;
	ImageView ateCard = null;
	ImageView targetCard;
	ImageView movingCard;
	ImageView sourceCard;
	Activity activity;
	GameBoardView gameState;
	private boolean firstDraw;
	private ImageView deckCard;
	private int cardResource;
	private Handler handler = new Handler();
	private boolean suppressed = false;
	private boolean lastCard = false;

	public CardMoveListener(ImageView movingCard, ImageView sourceCard, int cardResource, ImageView deckCard,
			Activity activity, boolean firstDraw) {
		this.movingCard = movingCard;
		this.sourceCard = sourceCard;
		this.cardResource = cardResource;
		this.deckCard = deckCard;
		this.activity = activity;
		this.firstDraw = firstDraw;
		gameState = GameBoardView.getInstance();
	}

	/**
	 * activity stays null here, so only the suppressed branch may run.
	 */
	public CardMoveListener(boolean suppressed, boolean lastCard, ImageView deckCard, ImageView movingCard) {

		this.suppressed = suppressed;
		this.lastCard = lastCard;
		gameState = GameBoardView.getInstance();
		this.deckCard = deckCard;
		this.movingCard = movingCard;
	}

	private void drawCard(CardDistributor table) {
		int cardValue = table.getCardValue(sourceCard.getId(), currentPlayer == 0, true);

		int targetCardId;

		// the value following 7 is 10
		if (cardValue == 7) {
			// For example, 4 searches for 5 and 7 searches for 10; -1 means no table slot holds
			// that value.
			targetCardId = table.findSlotByCard(cardValue + 3);
		} else {
			targetCardId = table.findSlotByCard(cardValue + 1);
		}

		if (currentPlayer == 0) {
			ateCard = (ImageView) activity.findViewById(R.id.cardAteCPUUser);
			Log.i("", "R.id.cardAteCPUUser Id : "+ateCard.getId());
		} else {
			ateCard = (ImageView) activity.findViewById(R.id.cardAteCurrentUser);
			Log.i("", "R.id.cardAteCurrentUser Id : "+ateCard.getId());
		}
		// With no follow-on card, the new card goes to the pile and earns 2 points; with a match,
		// it earns 1 and goes to the matching slot.
		if (targetCardId == -1) {
			movingCard = new ImageView(activity.getApplicationContext());
			movingCard.setImageResource(cardResource);
			movingCard.setVisibility(View.VISIBLE);			
			
			// Delayed 300 ms; the runnable reads movingCard, ateCard and currentPlayer as they are
			// set here.
			handler.postDelayed(new DelayedCpuMoveRunnable(this), 300);
		
			if (currentPlayer == 0) {
				gameState.setCpuScore(gameState.getCpuScore() + 2);
			} else {
				gameState.setUserScore(gameState.getUserScore() + 2);
			}
		} else {
			movingCard = new ImageView(activity.getApplicationContext());
			movingCard.setImageResource(cardResource);
			movingCard.setVisibility(View.VISIBLE);
			targetCard = (ImageView) activity.findViewById(targetCardId);			
			
			handler.postDelayed(new DelayedUserMoveRunnable(this), 300);
			
			if (currentPlayer == 0) {
				gameState.setCpuScore(gameState.getCpuScore() + 1);
			} else {
				gameState.setUserScore(gameState.getUserScore() + 1);
			}
		}

		// Runs before either delayed move, so the slot is already cleared when the runnable fires.
		table.clearSlot(sourceCard.getId());
	}

	/**
	 * true posts a new deal to both players; false posts the runnable that calls placeCardOnTable
	 * and sets turn 0; each waits 300 ms.
	 */
	private void scheduleTurn(boolean isCpuTurn) {
		if (isCpuTurn) {
			handler.postDelayed(new DelayedTurnStartRunnable(this), 300);
		} else {
			handler.postDelayed(new DelayedTurnEndRunnable(this), 300);
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (!suppressed) {
			currentPlayer = gameState.getTurn();
			movingCard.setVisibility(View.GONE);

			// Pile views show a card back; any other slot shows the arrived card's face.
			if (sourceCard.getId() == R.id.cardAteCPUUser || sourceCard.getId() == R.id.cardAteCurrentUser) {
				sourceCard.setImageResource(R.drawable.cartabacked);
			} else {
				sourceCard.setImageResource(cardResource);
			}

			movingCard = null;

			CardDistributor table = CardDistributor.getInstance();
			System.out.println("###################### destinationImageView --> " + sourceCard.getId());
			if (firstDraw) {
				drawCard(table);
			} else {
				// The turn passes while cards remain in hand or the deck index has reached 40;
				// otherwise both hands are empty mid-deck and a new deal is scheduled.
				if (!table.handsEmpty() || table.getDeckIndex() >= 40) {
					if (table.getDeckIndex() != 40) {
						if (currentPlayer == 0) {
							gameState.setTurn(1);
						} else {
							// After turn 1, turn 0 is set now, and the delayed runnable sets 0
							// again after calling placeCardOnTable.
							scheduleTurn(false);
							gameState.setTurn(0);
						}
					} else {
						if (!table.handsEmpty()) {
							if (currentPlayer == 0) {
								gameState.setTurn(1);
							} else {
								scheduleTurn(false);
								gameState.setTurn(0);
							}
						} else {
							// With the deck at 40 and both hands empty, the remaining table cards
							// go to the pile chosen by move count.
							if (gameState.getMoveCount() == 0) {
								sourceCard = (ImageView) activity.findViewById(R.id.cardAteCPUUser);
							} else {
								sourceCard = (ImageView) activity.findViewById(R.id.cardAteCurrentUser);
							}
							List<Integer> slots = table.getOccupiedSlots();
							
							if (slots != null && slots.size() > 0) {
								// count marks the final slot: with 3 slots the flags are false,
								// false, true.
								int count = 1;
								for (int identifier : slots) {
									movingCard = (ImageView) activity.findViewById(identifier);
									table.distributeRestFromTable(activity, movingCard, sourceCard,
											slots.size() == count);
									count++;
								}
								
								if (gameState.getMoveCount() == 0) {
									gameState.setCpuScore(gameState.getCpuScore() + slots.size());
								} else {
									gameState.setUserScore(gameState.getUserScore() + slots.size());
								}
							} else {
								gameState.refreshBoard();
							}
						}
					}
				} else {
					scheduleTurn(true);
					if (gameState.getTurn() == 0) {
						gameState.setTurn(1);
					} else {
						gameState.setTurn(0);
					}
				}
				gameState.updateScoresAndAvatars();
			}
		} else {
			// A suppressed move refreshes the board only when it is flagged as the last card.
			if(lastCard){
				Log.i("", "\u00b0\u00b0\u00b0\u00b0 is A LastCard  \u00b0\u00b0\u00b0\u00b0");
				gameState.refreshBoard();
			}else{
				Log.i("", "\u00b0\u00b0\u00b0\u00b0 is Not A LastCard  \u00b0\u00b0\u00b0\u00b0");
			}
			
			movingCard.setImageResource(R.drawable.cartabacked);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {
		// Blanks the deck view as the card leaves it: a transparent color on API 11 and later, a
		// null bitmap before that.
		SoundManager.getInstance(activity).playSound(R.raw.draw);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			deckCard.setImageResource(android.R.color.transparent);
		} else {
			deckCard.setImageBitmap(null);
		}
	}

}
