/*
 * Holds the board's UI references (activity, table layout, card template, the user and cpu hand
 * views) and its score and turn state in one lazily created instance, and moves cards by handing
 * views to the shared CardDistributor. Dealing adds one copy view per hand slot at the template's
 * position and lets the distributor draw a deck card into it and animate it to that slot. Placing
 * picks a hand index, adds a copy view at the source view, and sends it to a table slot holding
 * the same value or else to an empty slot, then records the move. The activity, table layout,
 * template view and hand view lists must be set through their setters before dealing or placing.
 */
package com.zenlaro.cartamakla18.board;

import android.app.Activity;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltaria.compat.ViewTranslationCompat;
import com.zenlaro.cartamakla18.R;
import com.zenlaro.cartamakla18.activities.CartaMaklaPlayBoardActivity;
import com.zenlaro.cartamakla18.sound.SoundManager;
import com.pkmmte.circularimageview.CircularImageView;

import java.util.List;

public class GameBoardView {
	private Activity activity;
	private List<ImageView> userCardViews = null;
	private List<ImageView> cpuCardViews = null;
	private RelativeLayout.LayoutParams layoutParams = null;
	private RelativeLayout tableLayout;
	private ImageView cardTemplateView;
	private RelativeLayout handLayout;
	private boolean isUserTurn = true;
	private Handler handler = new Handler();
	private int userScore;
	private int cpuScore;
	/**
	 * Written from CardDistributor.distributeCardFromTable: 0 when the user takes a non-last table
	 * card, 1 for the other side.
	 */
	private int moveCount;
	/**
	 * Read by updateScoresAndAvatars to choose which side gets the "on" backgrounds.
	 */
	private int currentTurn;
	CardDistributor cardDistributor;
	private CircularImageView userAvatar;
	private CircularImageView cpuAvatar;
	private static GameBoardView instance;

	public static GameBoardView getInstance() {
		if (instance == null) {
			instance = new GameBoardView();
		}
		return instance;
	}

	public static void setInstance(GameBoardView gameBoardView) {
		instance = gameBoardView;
	}

	private GameBoardView() {

	}

	/**
	 * Only a turn of 0 touches isUserTurn, setting it true; other values change currentTurn alone
	 * and leave the flag as it was.
	 */
	public void setTurn(int turn) {

		if (turn == 0) {
			isUserTurn = true;
		}
		currentTurn = turn;
	}

	public void setActivity(Activity activityParam) {
		this.activity = activityParam;
	}

	public void setCardTemplateView(ImageView cardTemplateView) {
		this.cardTemplateView = cardTemplateView;
	}

	/**
	 * A cpuIndexFromParameter of -1 makes the distributor choose the hand index, a null imageView
	 * takes the cpu avatar card view at that index, and a null template takes the first empty
	 * table slot by ascending view id.
	 */
	public void placeCardOnTable(ImageView imageView, ImageView templateCardImageViewParam, int cpuIndexFromParameter, boolean user) {


		cardDistributor = CardDistributor.getInstance();

		int cardPositionInHand = cpuIndexFromParameter;
		if (cpuIndexFromParameter == -1) {
			cardPositionInHand = cardDistributor.chooseHandIndex();
		}

		// Determine Source View
		ImageView srcView = imageView;
		if (srcView == null) {
			srcView = (ImageView) activity.findViewById(CardDistributor.getInstance().getCpuAvatarCardId(cardPositionInHand));
		}

		// Determine Destination View
		ImageView destinationCardImageView = templateCardImageViewParam;
		if (destinationCardImageView == null) {
			// findEmptySlotView returns null when every slot is filled, and the empty-slot path
			// below then calls getId on it.
			destinationCardImageView = cardDistributor.findEmptySlotView(activity);
		}

		boolean lastCard = true;

		// Create copycardView
		ImageView copyCardView = new ImageView(activity.getApplicationContext());

		// Set Card Dimension Values
		layoutParams = new RelativeLayout.LayoutParams(srcView.getWidth(), srcView.getHeight());
		// The copy is sized from the source and, after the translations below, starts on top of
		// it, so the animation appears to lift the card out of the hand.
		copyCardView.setLayoutParams(layoutParams);

		// Add Table Layout
		tableLayout.addView(copyCardView);

		// This is important, need to set the X and Y axis.
		ViewTranslationCompat.setTranslationX(copyCardView, ViewTranslationCompat.getTranslationX(srcView));
		ViewTranslationCompat.setTranslationY(copyCardView, ViewTranslationCompat.getTranslationY(srcView));

		// Store the value
		int userCardValue = cardDistributor.getCardValue(cardPositionInHand, user, false);

		// Find it it is already on the table
		int userSameSlotCard = cardDistributor.findSlotByCard(userCardValue);

		// Stays true unless the card's value is already on the table; for example a 5 in hand with
		// a 5 in TableCard3 takes the matching path and skips the empty-slot placement. An already
		// emptied hand slot has value -1, which also matches any empty table slot.
		boolean cpuTurnDone = true;
		// The break ends this loop after one pass, so it acts as an if.
		while (userSameSlotCard != -1) {

			// Debugging
			cardDistributor.printTableCardIds();

			// Get The Same ImageView
			ImageView imageViewOnTable =  (ImageView) activity.findViewById(userSameSlotCard);

			// Place the card from the hand on the matching table slot
			cardDistributor.distributeCardFromHand(activity, copyCardView, imageViewOnTable, user, cardPositionInHand, srcView, lastCard);

			// Change Card IDs and UI
			cardDistributor.placeCard(cardPositionInHand, userSameSlotCard, user);
			// distributeCardFromHand runs before placeCard because it reads the hand entry to get
			// the drawable, and placeCard then sets that entry to -1.
			cpuTurnDone = false;
			break;
		}

		// Passes lastCard as false here, while the matching path above passes true.
		if (cpuTurnDone) {
				
			// Place the card from the hand on the destination card view
			cardDistributor.distributeCardFromHand(activity, copyCardView, destinationCardImageView, user, cardPositionInHand, srcView, false);

			// Change Card IDs and UI
			cardDistributor.placeCard(cardPositionInHand, destinationCardImageView.getId(), user);
		}

	}

	public void setUserCardViews(List<ImageView> userCardViews) {
		this.userCardViews = userCardViews;
	}

	public void setTableLayout(RelativeLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	/**
	 * Passes false as the player flag, so the distributor draws a deck card, shows its face
	 * drawable and stores it in its opponentHand list. The distributor's hand lists have four
	 * entries, so userCardViews must hold at most four views; each deal advances the deck index by
	 * one card per view.
	 */
	public void dealToUser(boolean markLastCard) {

		int i = 0;
		boolean lastCard = false;
		
		// SOUND 
		SoundManager.getInstance(activity).playSound(R.raw.draw);

		for (ImageView imageView : userCardViews) {

			// Create copycardView
			ImageView copyCardView = new ImageView(activity.getApplicationContext());

			// Set Card Dimension Values
			layoutParams = new RelativeLayout.LayoutParams(cardTemplateView.getWidth(), cardTemplateView.getHeight());
			copyCardView.setLayoutParams(layoutParams);

			// Add Table Layout
			tableLayout.addView(copyCardView);

			// This is important, need to set the X and Y axis.
			ViewTranslationCompat.setTranslationX(copyCardView, ViewTranslationCompat.getTranslationX(cardTemplateView));
			ViewTranslationCompat.setTranslationY(copyCardView, ViewTranslationCompat.getTranslationY(cardTemplateView));

			// Distribute Cards
			cardDistributor = CardDistributor.getInstance();
			// With markLastCard set, only the fourth view (i == 3) is flagged as the last card of
			// the deal.
			if (markLastCard && i == 3) {
				lastCard = true;
			}
			cardDistributor.distributeCard(activity.getApplicationContext(), copyCardView, imageView, false, i, lastCard);

			i++;
		}
	}

	public void setCpuCardViews(List<ImageView> cpuCardViews) {
		this.cpuCardViews = cpuCardViews;
	}

	public void setHandLayout(RelativeLayout handLayout) {
		this.handLayout = handLayout;
	}

	/**
	 * Passes true as the player flag, so the distributor shows the card back and stores the drawn
	 * card in its playerHand list, the list chooseHandIndex later reads for the cpu's move.
	 */
	public void dealToCpu(boolean markLastCard) {
		
		boolean lastCard = false;

		// SOUND 
		SoundManager.getInstance(activity).playSound(R.raw.draw);

		int i = 0;
		for (ImageView imageView : cpuCardViews) {

			// Create copycardView
			ImageView copyCardView = new ImageView(activity.getApplicationContext());

			// Set Card Dimension Values
			layoutParams = new RelativeLayout.LayoutParams(cardTemplateView.getWidth(), cardTemplateView.getHeight());
			copyCardView.setLayoutParams(layoutParams);

			// Add Table Layout
			tableLayout.addView(copyCardView);

			// This is important, need to set the X and Y axis.
			ViewTranslationCompat.setTranslationX(copyCardView, ViewTranslationCompat.getTranslationX(cardTemplateView));
			ViewTranslationCompat.setTranslationY(copyCardView, ViewTranslationCompat.getTranslationY(cardTemplateView));

			// Distribute Cards
			CardDistributor cardDistributor = CardDistributor.getInstance();
			if (markLastCard && i == 3) {
				lastCard = true;
			}
			cardDistributor.distributeCard(activity.getApplicationContext(), copyCardView, imageView, true, i, lastCard);

			i++;
		}
	}

	/**
	 * When getTurn() is 0 the cpu avatar, name and score get the "on" backgrounds and the user's
	 * get the "off" ones; any other turn value reverses them.
	 */
	public void updateScoresAndAvatars() {
		TextView cpuScoreTextView = (TextView) activity.findViewById(R.id.scoreCpu);
		TextView userScoreTextView = (TextView) activity.findViewById(R.id.scoreCurrentUser);
		TextView cpuUserNameTextView = (TextView) activity.findViewById(R.id.cpuUserName);
		TextView currentUserNameTextView = (TextView) activity.findViewById(R.id.currentUserName);
		
		// Update UI
		cpuScoreTextView.setText(String.valueOf(GameBoardView.getInstance().getCpuScore()));
		userScoreTextView.setText(String.valueOf(GameBoardView.getInstance().getUserScore()));
		
		userAvatar = (CircularImageView) activity.findViewById(R.id.imgAvatar);
		cpuAvatar = (CircularImageView) activity.findViewById(R.id.cpuPlayerAvatar);

		// Choose On / Off BackGrounds
		if (getTurn() == 0) {
			userAvatar.setBackgroundResource(R.drawable.turnofoff);
			cpuAvatar.setBackgroundResource(R.drawable.turnofon);
			
			cpuUserNameTextView.setBackgroundResource(R.drawable.playername_bg_on);
			currentUserNameTextView.setBackgroundResource(R.drawable.playername_bg_off);
			
			cpuScoreTextView.setBackgroundResource(R.drawable.turnofon_score_left);
			userScoreTextView.setBackgroundResource(R.drawable.turnofoff_score_right);
		} else {
			userAvatar.setBackgroundResource(R.drawable.turnofon);
			cpuAvatar.setBackgroundResource(R.drawable.turnofoff);

			cpuUserNameTextView.setBackgroundResource(R.drawable.playername_bg_off);
			currentUserNameTextView.setBackgroundResource(R.drawable.playername_bg_on);
			
			cpuScoreTextView.setBackgroundResource(R.drawable.turnofoff_score_left);
			userScoreTextView.setBackgroundResource(R.drawable.turnofon_score_right);
		}
		
	}

	public void setUserTurn(boolean userTurn) {
		isUserTurn = userTurn;
	}

	public void setUserScore(int score) {
		userScore = score;
	}

	public void setMoveCount(int count) {
		moveCount = count;
	}

	public RelativeLayout getTableLayout() {
		return tableLayout;
	}

	public void setCpuScore(int score) {
		cpuScore = score;
	}

	public Activity getActivity() {
		return activity;

	}

	/**
	 * The activity must be a CartaMaklaPlayBoardActivity, or the cast throws ClassCastException.
	 */
	public void refreshBoard() {
		((CartaMaklaPlayBoardActivity) activity).showResultDialog();
	}

	public boolean isUserTurn() {
		return isUserTurn;
	}

	public int getCpuScore() {
		return cpuScore;
	}

	public int getUserScore() {
		return userScore;
	}

	public int getMoveCount() {
		return moveCount;
	}

	public int getTurn() {
		return currentTurn;
	}

}
