package com.zenlaro.cartamakla18.board;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.raltaria.compat.ViewTranslationCompat;
import com.zenlaro.cartamakla18.R;
import com.zenlaro.cartamakla18.animation.CardMoveListener;
import com.zenlaro.cartamakla18.animation.SwapImageListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is responsible for moving cards between Hands, Deck, and Table
 */

@SuppressLint("NewApi")
public class CardDistributor {
	// Player Hands
	List<Integer> playerHand;
	/**
	 * The hand lists are indexed 0..3 by hand position. A slot holds a drawable id once dealt and
	 * -1 once played.
	 */
	List<Integer> opponentHand;

	/**
	 * Forty drawable ids, shuffled once when the instance is created. deckIndex marks the next one
	 * to draw.
	 */
	List<Integer> deckResIds = null;

	// Map holding Card ID vs Value
	Map<Integer, Integer> cardValues = null;

	List<ImageView> cardViews = null;

	/**
	 * Only nextDeckCard advances this, and nothing here resets it. Drawing a 41st card throws
	 * IndexOutOfBoundsException.
	 */
	int deckIndex = 0;
	/**
	 * Shared between calls. Each distribute method overwrites it before building its listener, so
	 * it only holds the value for the latest move.
	 */
	int lastResId = 0;

	// Table slot id vs card value (-1 when empty)
	Map<Integer, Integer> tableSlotCards = null;
	// Table slot id vs card drawable id
	Map<Integer, Integer> tableSlotValues = null;

	private RelativeLayout.LayoutParams layoutParams = null;

	private static CardDistributor instance;
	Context context;

	/**
	 * Builds the shared distributor on first use. The deck is shuffled and both hands are sized to
	 * four only at that moment.
	 */
	public static CardDistributor getInstance() {
		if (instance == null) {
			instance = new CardDistributor();
			instance.initDeck();
			instance.initHands();
		}
		return instance;
	}

	/**
	 * Setting an instance skips initDeck and initHands, so the object passed in must already be
	 * set up. Passing null makes the next getInstance build a freshly shuffled deck.
	 */
	public static void setInstance(CardDistributor cardDistributor) {
		instance = cardDistributor;
	}

	private CardDistributor() {

	}

	/**
	 * Values are keyed by drawable id, so the four suits share values: four cards each of 1-7 and
	 * 10-12, 40 in all. Both slot maps start with the same ten keys set to -1.
	 */
	private void initDeck() {
		// Init Card Deck - Specify RESIDs
		deckResIds = new ArrayList<Integer>();
		deckResIds.add(R.drawable.s_bastos_1);
		deckResIds.add(R.drawable.s_bastos_2);
		deckResIds.add(R.drawable.s_bastos_3);
		deckResIds.add(R.drawable.s_bastos_4);
		deckResIds.add(R.drawable.s_bastos_5);
		deckResIds.add(R.drawable.s_bastos_6);
		deckResIds.add(R.drawable.s_bastos_7);
		deckResIds.add(R.drawable.s_bastos_10);
		deckResIds.add(R.drawable.s_bastos_11);
		deckResIds.add(R.drawable.s_bastos_12);
		deckResIds.add(R.drawable.s_copas_1);
		deckResIds.add(R.drawable.s_copas_2);
		deckResIds.add(R.drawable.s_copas_3);
		deckResIds.add(R.drawable.s_copas_4);
		deckResIds.add(R.drawable.s_copas_5);
		deckResIds.add(R.drawable.s_copas_6);
		deckResIds.add(R.drawable.s_copas_7);
		deckResIds.add(R.drawable.s_copas_10);
		deckResIds.add(R.drawable.s_copas_11);
		deckResIds.add(R.drawable.s_copas_12);
		deckResIds.add(R.drawable.s_espadas_1);
		deckResIds.add(R.drawable.s_espadas_2);
		deckResIds.add(R.drawable.s_espadas_3);
		deckResIds.add(R.drawable.s_espadas_4);
		deckResIds.add(R.drawable.s_espadas_5);
		deckResIds.add(R.drawable.s_espadas_6);
		deckResIds.add(R.drawable.s_espadas_7);
		deckResIds.add(R.drawable.s_espadas_10);
		deckResIds.add(R.drawable.s_espadas_11);
		deckResIds.add(R.drawable.s_espadas_12);
		deckResIds.add(R.drawable.s_oros_1);
		deckResIds.add(R.drawable.s_oros_2);
		deckResIds.add(R.drawable.s_oros_3);
		deckResIds.add(R.drawable.s_oros_4);
		deckResIds.add(R.drawable.s_oros_5);
		deckResIds.add(R.drawable.s_oros_6);
		deckResIds.add(R.drawable.s_oros_7);
		deckResIds.add(R.drawable.s_oros_10);
		deckResIds.add(R.drawable.s_oros_11);
		deckResIds.add(R.drawable.s_oros_12);

		// Shuffle Deck
		Collections.shuffle(deckResIds);

		// Card Map - Card ID vs Value
		cardValues = new HashMap<Integer, Integer>();
		cardValues.put(R.drawable.s_bastos_1, 1);
		cardValues.put(R.drawable.s_bastos_2, 2);
		cardValues.put(R.drawable.s_bastos_3, 3);
		cardValues.put(R.drawable.s_bastos_4, 4);
		cardValues.put(R.drawable.s_bastos_5, 5);
		cardValues.put(R.drawable.s_bastos_6, 6);
		cardValues.put(R.drawable.s_bastos_7, 7);
		cardValues.put(R.drawable.s_bastos_10, 10);
		cardValues.put(R.drawable.s_bastos_11, 11);
		cardValues.put(R.drawable.s_bastos_12, 12);

		cardValues.put(R.drawable.s_copas_1, 1);
		cardValues.put(R.drawable.s_copas_2, 2);
		cardValues.put(R.drawable.s_copas_3, 3);
		cardValues.put(R.drawable.s_copas_4, 4);
		cardValues.put(R.drawable.s_copas_5, 5);
		cardValues.put(R.drawable.s_copas_6, 6);
		cardValues.put(R.drawable.s_copas_7, 7);
		cardValues.put(R.drawable.s_copas_10, 10);
		cardValues.put(R.drawable.s_copas_11, 11);
		cardValues.put(R.drawable.s_copas_12, 12);

		cardValues.put(R.drawable.s_espadas_1, 1);
		cardValues.put(R.drawable.s_espadas_2, 2);
		cardValues.put(R.drawable.s_espadas_3, 3);
		cardValues.put(R.drawable.s_espadas_4, 4);
		cardValues.put(R.drawable.s_espadas_5, 5);
		cardValues.put(R.drawable.s_espadas_6, 6);
		cardValues.put(R.drawable.s_espadas_7, 7);
		cardValues.put(R.drawable.s_espadas_10, 10);
		cardValues.put(R.drawable.s_espadas_11, 11);
		cardValues.put(R.drawable.s_espadas_12, 12);

		cardValues.put(R.drawable.s_oros_1, 1);
		cardValues.put(R.drawable.s_oros_2, 2);
		cardValues.put(R.drawable.s_oros_3, 3);
		cardValues.put(R.drawable.s_oros_4, 4);
		cardValues.put(R.drawable.s_oros_5, 5);
		cardValues.put(R.drawable.s_oros_6, 6);
		cardValues.put(R.drawable.s_oros_7, 7);
		cardValues.put(R.drawable.s_oros_10, 10);
		cardValues.put(R.drawable.s_oros_11, 11);
		cardValues.put(R.drawable.s_oros_12, 12);

		// Init Card Slots in Table
		tableSlotCards = new HashMap<Integer, Integer>();
		tableSlotCards.put(R.id.TableCard0, -1); // Empty - Initial State
		tableSlotCards.put(R.id.TableCard1, -1); // Empty - Initial State
		tableSlotCards.put(R.id.TableCard2, -1); // Empty - Initial State
		tableSlotCards.put(R.id.TableCard3, -1); // Empty - Initial State
		tableSlotCards.put(R.id.TableCard4, -1); // Empty - Initial State
		tableSlotCards.put(R.id.TableCard5, -1); // Empty - Initial State
		tableSlotCards.put(R.id.TableCard6, -1); // Empty - Initial State
		tableSlotCards.put(R.id.TableCard7, -1); // Empty - Initial State
		tableSlotCards.put(R.id.TableCard8, -1); // Empty - Initial State
		tableSlotCards.put(R.id.TableCard9, -1); // Empty - Initial State

		// Init Card Slots in Table
		tableSlotValues = new HashMap<Integer, Integer>();
		tableSlotValues.put(R.id.TableCard0, -1); // Empty - Initial State
		tableSlotValues.put(R.id.TableCard1, -1); // Empty - Initial State
		tableSlotValues.put(R.id.TableCard2, -1); // Empty - Initial State
		tableSlotValues.put(R.id.TableCard3, -1); // Empty - Initial State
		tableSlotValues.put(R.id.TableCard4, -1); // Empty - Initial State
		tableSlotValues.put(R.id.TableCard5, -1); // Empty - Initial State
		tableSlotValues.put(R.id.TableCard6, -1); // Empty - Initial State
		tableSlotValues.put(R.id.TableCard7, -1); // Empty - Initial State
		tableSlotValues.put(R.id.TableCard8, -1); // Empty - Initial State
		tableSlotValues.put(R.id.TableCard9, -1); // Empty - Initial State

	}

	/**
	 * Arrays.asList gives fixed-size lists of four. set works, but add and remove throw
	 * UnsupportedOperationException. Positions stay null until dealt.
	 */
	private void initHands() {
		if (playerHand == null) {
			playerHand = Arrays.asList(new Integer[4]);
		}

		if (opponentHand == null) {
			opponentHand = Arrays.asList(new Integer[4]);
		}
	}

	// Find the slot holding the provided card
	public int findSlotByCard(int cardValue) {
		// HashMap iteration order is unspecified, so when two slots hold the same value either one
		// may be returned. Passing -1 matches an empty slot.
		for (int key : tableSlotCards.keySet()) {
			int value = tableSlotCards.get(key);
			if (value == cardValue) {
				return key;
			}
		}

		return -1;
	}

	/**
	 * Moves the hand card at indexInDeck onto a slot and returns the slot id used. A slotId of -1
	 * means the first empty slot in map iteration order.
	 */
	public int placeCard(int indexInDeck, int slotId, boolean player) {
		int resId = -1;
		if (player) {
			resId = playerHand.get(indexInDeck);
		} else {
			resId = opponentHand.get(indexInDeck);
		}

		// On this path the hand position is cleared only if an empty slot was found. A full table
		// leaves the hand untouched.
		if (slotId == -1) {
			for (int key : tableSlotCards.keySet()) {
				// Ends on the last slot when none is empty
				slotId = key;
				int value = tableSlotCards.get(key);
				if (value == -1) {
					tableSlotCards.put(key, cardValues.get(resId));
					tableSlotValues.put(key, resId);
					if (player) {
						playerHand.set(indexInDeck, -1);
					} else {
						opponentHand.set(indexInDeck, -1);
					}
					break;
				}
			}
		} else {
			// An explicit slot is overwritten whatever it held. The previous card is not kept
			// anywhere.
			tableSlotCards.put(slotId, cardValues.get(resId));
			tableSlotValues.put(slotId, resId);
			if (player) {
				playerHand.set(indexInDeck, -1);
			} else {
				opponentHand.set(indexInDeck, -1);
			}
		}

		return slotId;
	}

	/**
	 * Returns -1 for a played hand card. An undealt hand position is null, and unboxing it throws
	 * NullPointerException, as does a table index that is not a slot id.
	 */
	public int getCardValue(int index, boolean player, boolean table) {
		int value = -1;
		if (table) {
			value = tableSlotCards.get(index);
		} else {
			int resId = -1;
			if (player) {
				resId = playerHand.get(index);
			} else {
				resId = opponentHand.get(index);
			}
			if (resId != -1) {
				value = cardValues.get(resId);
			}
		}
		return value;
	}

	// Find the an empty slot
	// Find the ImageView AT the slot Index
	public ImageView findEmptySlotView(Activity activity) {
		ImageView imageView = null;
		Set<Integer> keySet = tableSlotCards.keySet();

		// Create Sorted list of Keys
		List<Integer> listKey = new ArrayList<Integer>(keySet);
		Collections.sort(listKey);

		for (int key : listKey) {

			// CardValue
			int value = tableSlotCards.get(key);
			if (value == -1) {
				imageView = (ImageView) activity.findViewById(key);
				break;
			}
		}

		return imageView;
	}

	/**
	 * Uses the context stored by distributeCard, so at least one deal must have happened before
	 * this runs.
	 */
	public void distributeRestFromTable(final Activity activity, ImageView destinationCardImageView, ImageView destinationImageView, boolean lastCard) {
		// Copy Content and Shift
		destinationCardImageView.setVisibility(View.VISIBLE);

		// Unboxes the slot's drawable id, so the slot must be a known key.
		int cardResId = tableSlotValues.get(destinationCardImageView.getId());

		ImageView tempCardView = new ImageView(context.getApplicationContext());
		tempCardView.setImageResource(cardResId);
		tempCardView.setVisibility(View.VISIBLE);
		layoutParams = new RelativeLayout.LayoutParams(destinationImageView.getWidth(), destinationImageView.getHeight());
		tempCardView.setLayoutParams(layoutParams);

		ViewTranslationCompat.setTranslationX(tempCardView, ViewTranslationCompat.getTranslationX(destinationCardImageView));
		ViewTranslationCompat.setTranslationY(tempCardView, ViewTranslationCompat.getTranslationY(destinationCardImageView));

		GameBoardView.getInstance().getTableLayout().addView(tempCardView);

		Log.i("", "******** distributeTheRestOfCardsFromTableTo -- > ViewHelper.getX(destinationImageView) : " + ViewTranslationCompat.getTranslationX(destinationImageView));
		Log.i("", "******** distributeTheRestOfCardsFromTableTo -- > ViewHelper.getY(destinationImageView) : " + ViewTranslationCompat.getTranslationY(destinationImageView));

		ObjectAnimator animX = ObjectAnimator.ofFloat(tempCardView, "translationX", ViewTranslationCompat.getTranslationX(destinationImageView));
		ObjectAnimator animY = ObjectAnimator.ofFloat(tempCardView, "translationY", ViewTranslationCompat.getTranslationY(destinationImageView));

		AnimatorSet set = new AnimatorSet();
		set.playTogether(animX, animY);
		set.setDuration(300);
		set.addListener(new CardMoveListener(true, lastCard, destinationCardImageView, tempCardView));
		set.start();
	}

	/**
	 * Reads the hand card before placeCard clears it to -1. Callers must call this first and
	 * placeCard afterwards, or the image would come from -1.
	 */
	public void distributeCardFromHand(Activity activity, ImageView imageView, ImageView destinationImageView, boolean user, int cardPositionInHand,
			final ImageView copyCardView, boolean lastCard) {
		// Update The UI
		if (user) {
			lastResId = playerHand.get(cardPositionInHand);
		} else {
			lastResId = opponentHand.get(cardPositionInHand);
		}

		// Update the result resource
		imageView.setImageResource(lastResId);

		// Animate to the destination view
		ObjectAnimator animX = ObjectAnimator.ofFloat(imageView, "translationX", ViewTranslationCompat.getTranslationX(destinationImageView));
		ObjectAnimator animY = ObjectAnimator.ofFloat(imageView, "translationY", ViewTranslationCompat.getTranslationY(destinationImageView));

		AnimatorSet set = new AnimatorSet();
		set.playTogether(animX, animY);
		set.setDuration(300);
		set.addListener(new CardMoveListener(imageView, destinationImageView, lastResId, copyCardView, activity, lastCard));
		set.start();
	}

	/**
	 * Move Card from Deck to a player's hand
	 */
	public void distributeCard(Context context, final ImageView imageView, final ImageView destinationImageView, final boolean player, final int cardPositionInDeck,
			final boolean lastCard) {
		this.context = context;

		// Update Deck
		if (player) {

			// With player true the moving view shows the card back. The real drawable goes only
			// into playerHand.
			lastResId = R.drawable.cartabacked;

			// Update the Hand
			playerHand.set(cardPositionInDeck, nextDeckCard());

		} else {

			// With player false the drawn card is also the image shown.
			lastResId = nextDeckCard();

			// Update the Opponent's Hand Value
			opponentHand.set(cardPositionInDeck, lastResId);
		}

		// Update the result resource
		imageView.setImageResource(lastResId);

		// Animate to the destination view
		ObjectAnimator animX = ObjectAnimator.ofFloat(imageView, "translationX", ViewTranslationCompat.getTranslationX(destinationImageView));
		ObjectAnimator animY = ObjectAnimator.ofFloat(imageView, "translationY", ViewTranslationCompat.getTranslationY(destinationImageView));

		AnimatorSet set = new AnimatorSet();
		set.playTogether(animX, animY);
		set.setDuration(300);
		System.out.println("Distribute Cards --> Order = " + cardPositionInDeck + "  isLatestCard = " + lastCard);
		set.addListener(new SwapImageListener(imageView, destinationImageView, lastResId, lastCard));
		set.start();
	}

	public void setCardViews(List<ImageView> cardViewsParam) {
		this.cardViews = cardViewsParam;
	}

	/**
	 * Return next card from the card deck
	 */
	public int nextDeckCard() {
		// Every call consumes one card, so four deals per hand use four cards each.
		int resId = deckResIds.get(deckIndex);
		deckIndex++;
		return resId;
	}

	/**
	 * Maps hand positions 0..3 to avatar card view ids. Any other value returns 0.
	 */
	public int getCpuAvatarCardId(int id) {
		int cpuAvatarCardImageViewId = 0;
		switch (id) {
		case (0): {
			cpuAvatarCardImageViewId = R.id.cpuPlayerAvatarCard0;
			break;
		}
		case (1): {
			cpuAvatarCardImageViewId = R.id.cpuPlayerAvatarCard1;
			break;
		}
		case (2): {
			cpuAvatarCardImageViewId = R.id.cpuPlayerAvatarCard2;
			break;
		}
		case (3): {
			cpuAvatarCardImageViewId = R.id.cpuPlayerAvatarCard3;
			break;
		}
		}
		return cpuAvatarCardImageViewId;
	}
	
	public void distributeCardFromTable(final Activity activity, ImageView imageView, ImageView destinationImageViewParam, boolean user, int cardPositionInTable,
			final ImageView fakeImageView, boolean lastCard) {

		// The move count is set only for non-final cards: 0 when user is true, 1 otherwise.
		if (!lastCard) {
			if (user) {
				Log.i("", "++++++++distributeCardsFromTableTo -- > ViewHelper.getX(destinationCardImageView): " + ViewTranslationCompat.getTranslationX(destinationImageViewParam));
				Log.i("", "++++++++distributeCardsFromTableTo -- > ViewHelper.getY(destinationCardImageView): " + ViewTranslationCompat.getTranslationY(destinationImageViewParam));
				GameBoardView.getInstance().setMoveCount(0);
			} else {
				GameBoardView.getInstance().setMoveCount(1);
			}
		}

		if (cardPositionInTable != -1) {
			// Pick the card from the slot
			lastResId = tableSlotValues.get(cardPositionInTable);
			imageView.setImageResource(lastResId);

		} else {
			// Create Card View at the Position of Fake Image
			final ImageView tempCardView = imageView;
			tempCardView.setVisibility(View.VISIBLE);
			layoutParams = new RelativeLayout.LayoutParams(destinationImageViewParam.getWidth(), destinationImageViewParam.getHeight());
			tempCardView.setLayoutParams(layoutParams);
			ViewTranslationCompat.setTranslationX(tempCardView, ViewTranslationCompat.getTranslationX(fakeImageView));
			ViewTranslationCompat.setTranslationY(tempCardView, ViewTranslationCompat.getTranslationY(fakeImageView));

			GameBoardView.getInstance().getTableLayout().addView(tempCardView);
		}

		// Move Card to Player's Slot
		ObjectAnimator animX = ObjectAnimator.ofFloat(imageView, "translationX", ViewTranslationCompat.getTranslationX(destinationImageViewParam));
		ObjectAnimator animY = ObjectAnimator.ofFloat(imageView, "translationY", ViewTranslationCompat.getTranslationY(destinationImageViewParam));

		AnimatorSet set = new AnimatorSet();
		set.playTogether(animX, animY);
		set.setDuration(300);
		set.addListener(new CardMoveListener(imageView, destinationImageViewParam, lastResId, fakeImageView, activity, lastCard));
		set.start();
	}

	/**
	 * Empties the given table slot
	 * 
	 * @param slotId
	 */
	public void clearSlot(int slotId) {
		// Unknown ids are ignored, so no new keys ever enter either slot map.
		if (tableSlotCards.keySet().contains(slotId)) {
			tableSlotCards.put(slotId, -1);
			tableSlotValues.put(slotId, -1);
		}
	}

	/**
	 * True only when all eight hand positions are -1. A null, undealt position throws
	 * NullPointerException on unboxing.
	 */
	public boolean handsEmpty() {
		boolean empty = true;
		for (int card : playerHand) {
			if (card != -1) {
				empty = false;
				break;
			}
		}

		if (empty) {
			for (int cpu : opponentHand) {
				if (cpu != -1) {
					empty = false;
					break;
				}
			}

		}

		return empty;
	}

	/**
	 * Picks a playerHand position. The order of preference is: first, a card whose value is on the
	 * table and whose next value is too (chosen at once). Next, the first card whose value is on
	 * the table. Otherwise, the last card whose next or previous value is absent from the table.
	 */
	public int chooseHandIndex() {
		int index = -1;
		boolean match = false;

		for (int i = 0; i < 4; i++) {

			// Check Value of the Card
			int value = getCardValue(i, true, false);

			// Values skip 8 and 9, so 7 and 10 count as neighbours. For example, 7 gives greater
			// 10 and 10 gives smaller 7.
			int greaterValue = value + 1;

			int smallerValue = value - 1;

			if (value == 7) {
				greaterValue = 10;
			} else if (value == 10) {
				smallerValue = 7;
			}

			// If no match, then choose one card randomly or
			// Choose a card to be traded for a card in the table to not left with only the specific card
			// Choose a card to be traded for a card in the table which its greater is also on the table to attempt absorbance again
			
			// A card whose next value is on the table too still wins over an earlier match.
			if (match == false || (playerHand.get(i) != -1 && findSlotByCard(value) != -1 && findSlotByCard(greaterValue) != -1)) {
				// find a match - find if one card in hand has value = to card on the table
				if (playerHand.get(i) != -1 && (findSlotByCard(value) != -1)) {
					// We got a match
					if (findSlotByCard(greaterValue) != -1) {
						// This option is clearly better, choose this card
						index = i;
						match = true;
						break;
					} else {
						index = i;
						match = true;
					}
				}
				// Find if the one of the cards in hand has a greater value, which is not on the table, to be traded            
				else if(playerHand.get(i) != -1 && findSlotByCard(greaterValue) == -1) {
					index = i;
					match = false;
				} else if(playerHand.get(i) != -1 && findSlotByCard(smallerValue) == -1) {
					index = i;
					match = false;
				}
			} 
		}

		// Retries random positions until an unplayed one comes up. At least one card must remain,
		// or this never ends.
		if (index == -1) {
			index = (int) (Math.random() * 4);
			while (playerHand.get(index) == -1) {
				index = (int) (Math.random() * 4);
			}
		}

		return index;
	}

	public int getDeckIndex() {
		return deckIndex;
	}

	public void printTableCardIds() {
		System.out.println("TableCard0: 2131165226");
		System.out.println("TableCard1: 2131165227");
		System.out.println("TableCard2: 2131165228");
		System.out.println("TableCard3: 2131165229");
		System.out.println("TableCard4: 2131165230");
		System.out.println("TableCard5: 2131165231");
		System.out.println("TableCard6: 2131165232");
		System.out.println("TableCard7: 2131165233");
		System.out.println("TableCard8: 2131165234");
		System.out.println("TableCard9: 2131165235");
	}

	/**
	 * Order follows HashMap iteration and is unspecified.
	 */
	public List<Integer> getOccupiedSlots() {
		List<Integer> occupiedSlots = new ArrayList<Integer>();
		for (int key : tableSlotCards.keySet()) {
			if (tableSlotCards.get(key) != -1) {
				occupiedSlots.add(key);
			}
		}
		return occupiedSlots;
	}
}
