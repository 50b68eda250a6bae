/*
 * Runs one game screen. onCreate finds the hand, CPU-avatar and table card views, resets the
 * shared GameBoardView and CardDistributor instances and gives the views to them. It then picks a
 * starting turn as 0 or 1: Math.random() times 2 is truncated, so 0.73 gives 1.46 and turn 1.
 * Finally it posts the opening deal and sound. Hand clicks, delayed runnables and dialog buttons
 * are small listener classes that call back through package-private fields. The one resultDialog
 * field holds whichever dialog is open, result or quit prompt, and each close path dismisses it.
 */
package com.zenlaro.cartamakla18.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenlaro.cartamakla18.R;
import com.zenlaro.cartamakla18.board.CardDistributor;
import com.zenlaro.cartamakla18.board.GameBoardView;
import com.zenlaro.cartamakla18.sound.SoundManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CartaMaklaPlayBoardActivity extends Activity {

	private InterstitialAd interstitialAd;

	/**
	 * Package-private so each hand-card click listener can pass its clicked view to
	 * placeCardOnTable.
	 */
	ImageView handCard0, handCard1, handCard2, handCard3;

	private ImageView cpuAvatar0, cpuAvatar1, cpuAvatar2, cpuAvatar3, distributionAvatar;

	private ImageView tableCard0, tableCard1, tableCard2, tableCard3, tableCard4, tableCard5, tableCard6, tableCard7,
			tableCard8, tableCard9;
	private RelativeLayout mainLayout, mainLayoutCopy;
	private boolean initialized = false;
	private List<ImageView> handCards = null;
	private List<ImageView> cpuAvatars = null;
	private RelativeLayout.LayoutParams layoutParams = null;
	/**
	 * Shared by showResultDialog and onBackPressed; each call replaces the reference, and the
	 * listeners dismiss whatever it holds when clicked.
	 */
	Dialog resultDialog = null;
	/**
	 * Created with the activity on the main thread, so the posted start-up runnables run on the UI
	 * thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Assigned in onCreate before PlaySoundRunnable is posted; that runnable reads it two seconds
	 * later.
	 */
	SoundManager soundPlayer;

	@SuppressLint("NewApi")
	private void bindCardClicks() {		
		// Each listener is fixed to one hand index, 0 to 3, matching the order of handCards.
		handCard0.setOnClickListener(new HandCard0ClickListener(this));
		handCard1.setOnClickListener(new HandCard1ClickListener(this));
		handCard2.setOnClickListener(new HandCard2ClickListener(this));
		handCard3.setOnClickListener(new HandCard3ClickListener(this));
	}

	
	private void initAds() {

		// The ad object must exist before loadInterstitial, which calls loadAd on this field.
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		this.interstitialAd.setAdListener(new AdCloseListener(this));
		this.loadInterstitial();
	}

	final void loadInterstitial() {
		String deviceId = getAndroidId();
		// Each request registers the current device's Android ID as a test device.
		AdRequest interstitialRequest = new AdRequest.Builder().addTestDevice(deviceId).build();
		// Cargar una petición de intersticial.
		this.interstitialAd.loadAd(interstitialRequest);
	}

	public void setupTableCards() {
		// Views are added in slot order 0 to 9, and CardDistributor receives this list as its
		// table card views.
		List<ImageView> tableCards = new ArrayList<ImageView>();
		tableCards.add((ImageView) findViewById(R.id.TableCard0));
		tableCards.add((ImageView) findViewById(R.id.TableCard1));
		tableCards.add((ImageView) findViewById(R.id.TableCard2));
		tableCards.add((ImageView) findViewById(R.id.TableCard3));
		tableCards.add((ImageView) findViewById(R.id.TableCard4));
		tableCards.add((ImageView) findViewById(R.id.TableCard5));
		tableCards.add((ImageView) findViewById(R.id.TableCard6));
		tableCards.add((ImageView) findViewById(R.id.TableCard7));
		tableCards.add((ImageView) findViewById(R.id.TableCard8));
		tableCards.add((ImageView) findViewById(R.id.TableCard9));

		CardDistributor.getInstance().setCardViews(tableCards);
	}

	/**
	 * Dismisses resultDialog first, so a dialog must be open, as when PlayAgainListener calls
	 * this.
	 */
	public void restartActivity(Activity activity) {
		resultDialog.dismiss();
		// recreate() exists from API 11; older versions restart by finishing and relaunching the
		// same intent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			activity.recreate();
		} else {
			Intent intent = activity.getIntent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			activity.finish();
			// Zero animations on both sides of the relaunch, so the restart shows no transition.
			activity.overridePendingTransition(0, 0);
			activity.startActivity(intent);
			activity.overridePendingTransition(0, 0);
		}
	}

	public void showResultDialog() {
		// If no ad has finished loading, the result appears without one.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}

		int cpuFinalScore = GameBoardView.getInstance().getCpuScore(), userFinalScore = GameBoardView.getInstance()
				.getUserScore();

		// Not cancelable and not closed by outside touches, so the player must pick menu or play
		// again.
		resultDialog = new Dialog(this);
		resultDialog.setCancelable(false);
		resultDialog.setCanceledOnTouchOutside(false);
		resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		resultDialog.setContentView(R.layout.cartamakla_result_popup_layout);

		TextView cpuIsWinner = (TextView) resultDialog.findViewById(R.id.cpuIsWinner);
		TextView userIsWinner = (TextView) resultDialog.findViewById(R.id.userIsWinner);

		SoundManager sm = SoundManager.getInstance(CartaMaklaPlayBoardActivity.this);

		// A tie falls to the else branch, so 20 to 20 shows the user as winner and plays category
		// 1.
		if (cpuFinalScore > userFinalScore) {
			cpuIsWinner.setVisibility(View.VISIBLE);
			userIsWinner.setVisibility(View.INVISIBLE);
			sm.playCategory(2);
		} else {
			cpuIsWinner.setVisibility(View.INVISIBLE);
			userIsWinner.setVisibility(View.VISIBLE);
			sm.playCategory(1);
		}

		TextView finalCpuScoreView = (TextView) resultDialog.findViewById(R.id.finalCpuScore);
		TextView finalUserScoreView = (TextView) resultDialog.findViewById(R.id.finalUserScore);
		finalCpuScoreView.setText(String.valueOf(cpuFinalScore));
		finalUserScoreView.setText(String.valueOf(userFinalScore));

		Button menuButton = (Button) resultDialog.findViewById(R.id.goToMenu);
		Button playAgainButton = (Button) resultDialog.findViewById(R.id.playAgainButton);		
		menuButton.setOnClickListener(new GoToMenuListener(this));
		playAgainButton.setOnClickListener(new PlayAgainListener(this));

		resultDialog.show();
	}

	public String getAndroidId() {
		return Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	@Override
	public void onBackPressed() {
		// Reuses resultDialog, so the No button's DismissResultListener closes this prompt; with
		// cancel disabled, only the two buttons close it.
		resultDialog = new Dialog(this);
		resultDialog.setCancelable(false);
		resultDialog.setCanceledOnTouchOutside(false);
		resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		resultDialog.setContentView(R.layout.cartamakla_quit_game_confirmation_popup_layout);

		Button quitYesButton = (Button) resultDialog.findViewById(R.id.quitGameYesButton);
		Button quitNoButton = (Button) resultDialog.findViewById(R.id.quitGameNoButton);
		quitYesButton.setOnClickListener(new QuitConfirmListener(this));
		quitNoButton.setOnClickListener(new DismissResultListener(this));
		resultDialog.show();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cartamakla_playboard_activity);

		handCard0 = (ImageView) findViewById(R.id.currentCard0);
		handCard1 = (ImageView) findViewById(R.id.currentCard1);
		handCard2 = (ImageView) findViewById(R.id.currentCard2);
		handCard3 = (ImageView) findViewById(R.id.currentCard3);

		cpuAvatar0 = (ImageView) findViewById(R.id.cpuPlayerAvatarCard0);
		cpuAvatar1 = (ImageView) findViewById(R.id.cpuPlayerAvatarCard1);
		cpuAvatar2 = (ImageView) findViewById(R.id.cpuPlayerAvatarCard2);
		cpuAvatar3 = (ImageView) findViewById(R.id.cpuPlayerAvatarCard3);

		mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		// Uses the same id as mainLayout, so the table and hand layouts given to the board are one
		// RelativeLayout.
		mainLayoutCopy = (RelativeLayout) findViewById(R.id.mainLayout);

		// Insertion order gives hand slots 0 to 3, matching the indices the click listeners pass
		// to placeCardOnTable.
		handCards = new ArrayList<ImageView>();
		handCards.add(handCard0);
		handCards.add(handCard1);
		handCards.add(handCard2);
		handCards.add(handCard3);

		cpuAvatars = new ArrayList<ImageView>();
		cpuAvatars.add(cpuAvatar0);
		cpuAvatars.add(cpuAvatar1);
		cpuAvatars.add(cpuAvatar2);
		cpuAvatars.add(cpuAvatar3);

		this.distributionAvatar = (ImageView) this.findViewById(R.id.cpuPlayerAvatarCardDistribution);

		this.tableCard0 = (ImageView) findViewById(R.id.TableCard0);
		this.tableCard1 = (ImageView) findViewById(R.id.TableCard1);
		this.tableCard2 = (ImageView) findViewById(R.id.TableCard2);
		this.tableCard3 = (ImageView) findViewById(R.id.TableCard3);
		this.tableCard4 = (ImageView) findViewById(R.id.TableCard4);
		this.tableCard5 = (ImageView) findViewById(R.id.TableCard5);
		this.tableCard6 = (ImageView) findViewById(R.id.TableCard6);
		this.tableCard7 = (ImageView) findViewById(R.id.TableCard7);
		this.tableCard8 = (ImageView) findViewById(R.id.TableCard8);
		this.tableCard9 = (ImageView) findViewById(R.id.TableCard9);

		// Resets both before setupTableCards and bindCardClicks fetch instances; the hand
		// listeners cache the board when built, so binding first would leave them holding the old
		// one.
		GameBoardView.setInstance(null);
		CardDistributor.setInstance(null);

		setupTableCards();
		bindCardClicks();

		GameBoardView gameState = GameBoardView.getInstance();

		gameState.setCardTemplateView(distributionAvatar);
		gameState.setCpuCardViews(cpuAvatars);
		gameState.setUserCardViews(handCards);
		gameState.setTableLayout(mainLayout);
		gameState.setHandLayout(mainLayoutCopy);
		// Lets other classes reach this activity, for example SwapImageListener looking up the
		// distribution avatar.
		gameState.setActivity(this);

		// Randomly select who will play first
		GameBoardView.getInstance().setTurn((int) (Math.random() * 2));
		GameBoardView.getInstance().updateScoresAndAvatars();

		this.initialized = false;

		soundPlayer = SoundManager.getInstance(this);

		// Deals after one second and plays the opening sound after two, both on this activity's
		// handler.
		handler.postDelayed(new StartGameRunnable(this), 1000);
		handler.postDelayed(new PlaySoundRunnable(this), 2000);

		initAds();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
