/*
 * Robolectric tests of the menu as a user reaches it: each test launches MainActivity through the
 * package's launcher intent, then checks the button labels or what a tap does. A Play tap must
 * both request the board activity and finish the menu, and an Exit tap must finish it.
 */
package com.zenlaro.cartamakla18.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.zenlaro.cartamakla18.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** Starts the app as the launcher does, through the manifest's launcher activity. */
	private MainActivity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zenlaro.cartamakla18");
		// Fails here, before any view is read, if the manifest's launcher entry no longer names
		// MainActivity.
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so the buttons already have
		// their listeners when a test taps them.
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	@Test
	public void launcherShowsPlayAndExit() {
		MainActivity menu = launch();
		assertEquals("Play", ((Button) menu.findViewById(R.id.playButton)).getText().toString());
		assertEquals("Exit", ((Button) menu.findViewById(R.id.exitButton)).getText().toString());
	}

	@Test
	public void playOpensTheBoardAndFinishesTheMenu() {
		MainActivity menu = launch();
		menu.findViewById(R.id.playButton).performClick();
		assertEquals(CartaMaklaPlayBoardActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void exitFinishesTheMenu() {
		MainActivity menu = launch();
		menu.findViewById(R.id.exitButton).performClick();
		assertTrue(menu.isFinishing());
	}
}
