/*
 * Robolectric tests that drive the board through its timed steps: each test reaches the board by
 * tapping Play on a real menu, then moves the main looper's clock with idle so the deal, the CPU's
 * reply and the sounds can run. Tests read and rearrange the shared GameBoardView and
 * CardDistributor objects directly, for instance by stacking the deck or forcing the turn. They
 * check each view by the drawable resource it was created from. Turn 1 is the user's and turn 0
 * the CPU's, as the avatar backgrounds show.
 */
package com.zenlaro.cartamakla18.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.zenlaro.cartamakla18.R;
import com.zenlaro.cartamakla18.activities.CartaMaklaPlayBoardActivity;
import com.zenlaro.cartamakla18.activities.MainActivity;
import com.zenlaro.cartamakla18.sound.SoundManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

/**
 * The board's jobs, each started from the menu's Play button as a user starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardJobsTest {
	/**
	 * View ids of the user's hand in hand order, so USER_HAND[i] shows the card at hand index i.
	 */
	private static final int[] USER_HAND = { R.id.currentCard0, R.id.currentCard1, R.id.currentCard2, R.id.currentCard3 };
	/**
	 * The CPU's hand views, which show the card back while the CPU holds its cards.
	 */
	private static final int[] CPU_HAND = { R.id.cpuPlayerAvatarCard0, R.id.cpuPlayerAvatarCard1,
			R.id.cpuPlayerAvatarCard2, R.id.cpuPlayerAvatarCard3 };

	private CartaMaklaPlayBoardActivity board;
	private ShadowSoundPool sounds;

	@Before
	public void startBoard() {
		// Nulls SoundManager's static instance before the board starts, so the sound pool shadowed
		// below is one made during this test.
		ReflectionHelpers.setStaticField(SoundManager.class, "instance", null);
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.playButton).performClick();
		// The board is built from the intent that the Play tap recorded; building it runs create
		// and resume, and the deal then waits on the main looper.
		board = Robolectric.buildActivity(CartaMaklaPlayBoardActivity.class, shadowOf(menu).getNextStartedActivity())
				.setup().get();
		// Reads SoundManager's private soundPool field so its shadow can report which sound
		// resources were played.
		SoundPool pool = ReflectionHelpers.getField(SoundManager.getInstance(board), "soundPool");
		sounds = shadowOf(pool);
		// Reports the draw sound as loaded, as the pool would on a device; the deal test expects
		// that sound to have played.
		sounds.notifyResourceLoaded(R.raw.draw, true);
	}

	private static void idle(long millis) {
		// Moves the main looper's clock forward by millis and runs each task that falls due in
		// that time, which is how the board's delayed steps happen here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Puts cards of the given values on top of the deck: the user's four, then the CPU's four. */
	private static void stackDeck(int... values) {
		CardDistributor table = CardDistributor.getInstance();
		// For each wanted value, this swaps into place i the first card at or after i that has
		// that value, so placed cards never move again and repeats such as 1, 1, 1 each find their
		// own card. A value with no card left leaves place i as it was. Call it before the deal,
		// which takes cards from the start of the deck.
		for (int i = 0; i < values.length; i++) {
			for (int j = i; j < table.deckResIds.size(); j++) {
				if (table.cardValues.get(table.deckResIds.get(j)) == values[i]) {
					Collections.swap(table.deckResIds, i, j);
					break;
				}
			}
		}
	}

	/**
	 * Gives the resource id the image's drawable was made from, for comparison with card ids or
	 * the card back.
	 */
	private static int shown(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private ImageView view(int id) {
		return (ImageView) board.findViewById(id);
	}

	/**
	 * True if any one of the given sounds played; a test lists every variant of a start or result
	 * sound and accepts any of them.
	 */
	private boolean played(int... resIds) {
		for (int resId : resIds) {
			if (sounds.wasResourcePlayed(resId)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startDealsFourCardsEachThenPlaysTheStartSound() {
		// Before any idle, the avatar and name backgrounds must already match whichever turn the
		// game starts with.
		int turn = GameBoardView.getInstance().getTurn();
		assertEquals(turn == 1 ? R.drawable.turnofon : R.drawable.turnofoff, background(board.findViewById(R.id.imgAvatar)));
		assertEquals(turn == 0 ? R.drawable.turnofon : R.drawable.turnofoff, background(board.findViewById(R.id.cpuPlayerAvatar)));
		assertEquals(turn == 0 ? R.drawable.playername_bg_on : R.drawable.playername_bg_off, background(board.findViewById(R.id.cpuUserName)));
		assertEquals("0", ((TextView) board.findViewById(R.id.scoreCpu)).getText().toString());
		assertEquals("0", ((TextView) board.findViewById(R.id.scoreCurrentUser)).getText().toString());
		// Forcing the user's turn means the CPU is not due to move while the hands are checked; in
		// the next test, a turn of 0 is what makes the CPU play.
		GameBoardView.getInstance().setTurn(1);

		idle(1400);
		CardDistributor table = CardDistributor.getInstance();
		// By 1.4 s the deal is done: the deck index has moved by 8, which is four cards to each
		// hand.
		assertEquals(8, table.getDeckIndex());
		for (int i = 0; i < 4; i++) {
			assertEquals(View.VISIBLE, view(USER_HAND[i]).getVisibility());
			assertEquals((int) table.opponentHand.get(i), shown(view(USER_HAND[i])));
			assertEquals(View.VISIBLE, view(CPU_HAND[i]).getVisibility());
			assertEquals(R.drawable.cartabacked, shown(view(CPU_HAND[i])));
		}
		assertTrue(sounds.wasResourcePlayed(R.raw.draw));
		// The draw sound plays during the deal, but the start sound comes only between 1.4 s and
		// 2.1 s.
		assertFalse(played(R.raw.bouzbal_start_game_0, R.raw.bouzbal_start_game_1, R.raw.bouzbal_start_game_2));
		idle(700);
		assertTrue(played(R.raw.bouzbal_start_game_0, R.raw.bouzbal_start_game_1, R.raw.bouzbal_start_game_2));
	}

	@Test
	public void userCardGoesToAnEmptySlotThenTheCpuPlays() {
		GameBoardView game = GameBoardView.getInstance();
		game.setTurn(1);
		// The user gets 1, 2, 3, 4 and the CPU gets 5, 6, 7, 10, so no CPU card can match the 1
		// the user plays.
		stackDeck(1, 2, 3, 4, 5, 6, 7, 10);
		idle(1400);

		view(R.id.currentCard0).performClick();
		idle(300);
		// Tapping the 1 on an empty table puts it in TableCard0, blanks its hand view and passes
		// the turn to the CPU, all within 300 ms.
		assertEquals(1, CardDistributor.getInstance().getCardValue(R.id.TableCard0, false, true));
		assertEquals((int) CardDistributor.getInstance().tableSlotValues.get(R.id.TableCard0), shown(view(R.id.TableCard0)));
		assertTrue(view(R.id.currentCard0).getDrawable() instanceof ColorDrawable);
		assertEquals(0, game.getTurn());

		idle(1000);
		// Within another second the CPU has placed one card next to it and given the turn back;
		// nothing matched, so both scores stay 0.
		assertEquals(2, CardDistributor.getInstance().getOccupiedSlots().size());
		assertEquals(1, game.getTurn());
		int emptied = 0;
		for (int id : CPU_HAND) {
			emptied += view(id).getDrawable() instanceof ColorDrawable ? 1 : 0;
		}
		assertEquals(1, emptied);
		assertEquals(0, game.getCpuScore() + game.getUserScore());
	}

	@Test
	public void tapOffTurnOrOnAPlayedCardDoesNothing() {
		GameBoardView game = GameBoardView.getInstance();
		game.setTurn(1);
		idle(1400);
		CardDistributor table = CardDistributor.getInstance();
		game.setTurn(0);
		// On the CPU's turn, a tap places nothing.
		view(R.id.currentCard0).performClick();
		idle(100);
		assertEquals(Collections.emptyList(), table.getOccupiedSlots());

		game.setTurn(1);
		// -1 marks a hand card already played; tapping its view must place nothing and leave the
		// turn with the user.
		table.opponentHand.set(1, -1);
		view(R.id.currentCard1).performClick();
		idle(100);
		assertEquals(Collections.emptyList(), table.getOccupiedSlots());
		assertTrue(game.isUserTurn());
	}

	@Test
	public void captureFollowsTheChainFromSevenToTenIntoTheUsersPile() {
		GameBoardView game = GameBoardView.getInstance();
		game.setTurn(1);
		// The user holds 7, 1, 1, 1 and the CPU only 2s; the slots are set before the deal, so the
		// table is ready when the user plays.
		stackDeck(7, 1, 1, 1, 2, 2, 2, 2);
		CardDistributor table = CardDistributor.getInstance();
		// Playing the 7 matches this 7, then takes the 10, which follows 7, and the 11, which
		// follows 10. The 3 does not follow, so it stays. The played card plus the three taken
		// ones give the score of 4.
		table.tableSlotCards.put(R.id.TableCard4, 7);
		table.tableSlotCards.put(R.id.TableCard5, 10);
		table.tableSlotCards.put(R.id.TableCard6, 11);
		table.tableSlotCards.put(R.id.TableCard7, 3);
		idle(1400);

		view(R.id.currentCard0).performClick();
		idle(2500);
		assertEquals(4, game.getUserScore());
		// The CPU's 2s match nothing left on the table, so its score stays 0.
		assertEquals(0, game.getCpuScore());
		assertEquals(1, game.getMoveCount());
		// The user's capture pile shows the card back.
		assertEquals(R.drawable.cartabacked, shown(view(R.id.cardAteCurrentUser)));
		for (int id : new int[] { R.id.TableCard4, R.id.TableCard5, R.id.TableCard6 }) {
			assertEquals(-1, table.getCardValue(id, false, true));
		}
		assertEquals(3, table.getCardValue(R.id.TableCard7, false, true));
		assertEquals("4", ((TextView) board.findViewById(R.id.scoreCurrentUser)).getText().toString());

		// A card taken from its slot by the slot's id shows that card's picture.
		int slot = table.placeCard(1, -1, false);
		ImageView taken = new ImageView(board);
		table.distributeCardFromTable(board, taken, view(R.id.cardAteCurrentUser), false, slot, view(slot), false);
		assertEquals((int) table.tableSlotValues.get(slot), shown(taken));
	}

	@Test
	public void wholeGameDealsTheDeckAndEndsWithTheResult() {
		CardDistributor table = CardDistributor.getInstance();
		GameBoardView game = GameBoardView.getInstance();
		sounds.notifyResourceLoaded(R.raw.bouzbal_winner_0, true);
		int deals = 0, deck = 0;
		// Runs at most 3000 steps of 100 ms, which is 300 s of looper time, and stops as soon as
		// any dialog appears.
		for (int step = 0; step < 3000 && ShadowDialog.getLatestDialog() == null; step++) {
			idle(100);
			if (table.getDeckIndex() != deck) {
				// Each change of the deck index must be one whole deal of 8 cards.
				assertEquals(deck + 8, table.getDeckIndex());
				deck = table.getDeckIndex();
				deals++;
			}
			// While it is the user's turn, this taps the held cards in hand order until the turn
			// leaves the user.
			for (int i = 0; i < 4 && game.getTurn() == 1 && game.isUserTurn(); i++) {
				if (view(USER_HAND[i]).getVisibility() == View.VISIBLE && table.getCardValue(i, false, false) != -1) {
					view(USER_HAND[i]).performClick();
				}
			}
		}
		// Forty cards dealt 8 at a time make 5 deals.
		assertEquals(5, deals);
		assertEquals(View.INVISIBLE, view(R.id.cpuPlayerAvatarCardDistribution).getVisibility());
		assertTrue(table.handsEmpty());
		Dialog result = ShadowDialog.getLatestDialog();
		assertTrue(result.isShowing());
		int cpu = game.getCpuScore(), user = game.getUserScore();
		// The scores add up to all 40 dealt cards, so every card ends up in one of the two piles.
		assertEquals(40, cpu + user);
		assertEquals(String.valueOf(cpu), ((TextView) result.findViewById(R.id.finalCpuScore)).getText().toString());
		assertEquals(String.valueOf(user), ((TextView) result.findViewById(R.id.finalUserScore)).getText().toString());
		assertEquals(cpu > user ? View.VISIBLE : View.INVISIBLE, result.findViewById(R.id.cpuIsWinner).getVisibility());
		assertEquals(cpu > user ? View.INVISIBLE : View.VISIBLE, result.findViewById(R.id.userIsWinner).getVisibility());
		// A CPU win plays one of the winner sounds; any other result, a tie included, plays one of
		// the loser sounds.
		int[] sound = cpu > user
				? new int[] { R.raw.bouzbal_winner_0, R.raw.bouzbal_winner_1, R.raw.bouzbal_winner_2, R.raw.bouzbal_winner_3, R.raw.bouzbal_winner_4 }
				: new int[] { R.raw.bouzbal_loser_0, R.raw.bouzbal_loser_1, R.raw.bouzbal_loser_2, R.raw.bouzbal_loser_3, R.raw.bouzbal_loser_4,
						R.raw.bouzbal_loser_5 };
		assertTrue(played(sound));
	}

	@Test
	public void aTieCountsAsTheUsersWin() {
		GameBoardView game = GameBoardView.getInstance();
		game.setCpuScore(20);
		game.setUserScore(20);
		// refreshBoard is expected to put up the result dialog here; with 20 points each, the
		// user's mark shows and the CPU's does not.
		game.refreshBoard();
		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals(View.INVISIBLE, result.findViewById(R.id.cpuIsWinner).getVisibility());
		assertEquals(View.VISIBLE, result.findViewById(R.id.userIsWinner).getVisibility());
		assertTrue(played(R.raw.bouzbal_loser_0, R.raw.bouzbal_loser_1, R.raw.bouzbal_loser_2, R.raw.bouzbal_loser_3, R.raw.bouzbal_loser_4,
				R.raw.bouzbal_loser_5));
	}

	@Test
	public void playAgainRecreatesTheBoardWithAFreshGame() {
		idle(1400);
		// A nonzero score makes the reset to 0 visible after Play again.
		GameBoardView.getInstance().setUserScore(12);
		GameBoardView.getInstance().refreshBoard();
		Dialog result = ShadowDialog.getLatestDialog();
		result.findViewById(R.id.playAgainButton).performClick();
		// idle(0) runs the tasks already due without moving the clock, so the replay takes effect.
		idle(0);
		assertFalse(result.isShowing());
		// GameBoardView must now refer to a new board activity.
		assertNotSame(board, GameBoardView.getInstance().getActivity());
		assertEquals(0, GameBoardView.getInstance().getUserScore());
		assertEquals(0, CardDistributor.getInstance().getDeckIndex());
		// The new board deals again, taking 8 cards from the deck within 1.4 s.
		idle(1400);
		assertEquals(8, CardDistributor.getInstance().getDeckIndex());
	}

	@Test
	public void toMenuOpensTheMenuAndFinishesTheBoard() {
		// The result dialog is opened right after setup, before any deal has run.
		GameBoardView.getInstance().refreshBoard();
		ShadowDialog.getLatestDialog().findViewById(R.id.goToMenu).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
		assertTrue(board.isFinishing());
	}

	@Test
	public void backAsksBeforeQuitting() {
		// Back is sent as a key press followed by a release, because the activity acts on the
		// release.
		board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Dialog quit = ShadowDialog.getLatestDialog();
		// No closes the question and leaves the board running.
		quit.findViewById(R.id.quitGameNoButton).performClick();
		assertFalse(quit.isShowing());
		assertFalse(board.isFinishing());

		board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Yes opens the menu and finishes the board.
		ShadowDialog.getLatestDialog().findViewById(R.id.quitGameYesButton).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
		assertTrue(board.isFinishing());
	}

	@Test
	public void anInterstitialIsRequestedAtStartAndAfterEachClose() {
		String deviceId = Settings.Secure.getString(board.getContentResolver(), Settings.Secure.ANDROID_ID);
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		// At start, one ad request is logged, and its test-device list, printed as [id], holds
		// this device's ANDROID_ID.
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.endsWith("[" + deviceId + "]"));
		Object ad = ReflectionHelpers.getField(board, "interstitialAd");
		AdListener listener = ReflectionHelpers.getField(ad, "adListener");
		// Closing the ad through the listener the board set on it must log a second request.
		listener.onAdClosed();
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
