/*
 * Drives GameActivity under Robolectric by moving the main looper's clock forward, and checks its
 * countdown, pause overlay, music, menu and ad banner. Each test starts from a fresh activity
 * built in openGame. Private state such as index and clock is read by reflection. The countdown
 * tests expect the bar to sit at its full 2000 after a start-up delay, and index to drop by one
 * step for each 50 ms of looper time.
 */
package com.daldavel.duiduipeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.admogo.AdMogoLayout;
import com.daldavel.duiduipeng.sound.AssetsSound;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.util.ReflectionHelpers;

public class GameActivityTest extends AppTest {
	private ActivityController<GameActivity> controller;
	private GameActivity activity;
	private View overlay;
	private View pauseTitle;

	@Before
	public void openGame() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		overlay = activity.findViewById(R.id.pausev);
		pauseTitle = activity.findViewById(R.id.pausetit);
	}

	/**
	 * Fills a fresh RoboMenu through the activity's own onCreateOptionsMenu, then selects the item
	 * with the given id, just as a tap in the options menu would.
	 */
	private void menuItem(int id) {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(id));
	}

	/**
	 * Read by reflection; the tests treat it as the number of countdown steps left.
	 */
	private int index() {
		return ReflectionHelpers.getField(activity, "index");
	}

	@Test
	public void countdownRunsOutToGameOver() {
		// 2900 ms is past the start-up delay, and at that point the bar must show the full 2000.
		idle(2900);
		assertEquals(2000, activity.gameTime.getProgress());
		// Runs the clock until at most 100 steps are left; at that point the clock sound must
		// already be looping.
		while (index() > 100) {
			idle(50);
		}
		AssetsSound clock = ReflectionHelpers.getField(activity, "clock");
		assertTrue(clock.isLooping());
		assertEquals(View.INVISIBLE, overlay.getVisibility());
		// A further 100 steps of 50 ms take index from at most 100 down to the end, so the
		// time-out overlay and its sound must be up.
		idle(100 * 50);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.timeouttit).getVisibility());
		assertTrue(GameActivity.timeoutSound.isPlaying());
		assertTrue(overlay.dispatchTouchEvent(
				MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100, 200, 0)));
		// Gives the delayed switch to GameOverActivity time to run after the tap on the overlay.
		idle(3000);
		assertEquals(GameOverActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		controller.pause(); // stops the released clock again
		assertFalse(clock.isPlaying());
	}

	@Test
	public void timeBonusNeverPassesFullTime() {
		idle(2900);
		// Feeds 100 bonus points while index is already at the full 2000. Once tempScore has been
		// used up, index must still be 2000, so the bonus is capped.
		GameView.tempScore = 100;
		while (GameView.tempScore != 0) {
			idle(50);
		}
		assertEquals(2000, index());
	}

	@Test
	public void pauseStopsCountdownAndMusicUntilTitleTapped() {
		idle(4000);
		menuItem(R.id.pause);
		int progress = activity.gameTime.getProgress();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals(View.VISIBLE, pauseTitle.getVisibility());
		assertFalse(GameActivity.bgMusic.isPlaying());
		// A second of looper time while paused must leave the progress bar where it was.
		idle(1000);
		assertEquals(progress, activity.gameTime.getProgress());

		pauseTitle.performClick();
		idle(1000);
		assertEquals(View.INVISIBLE, overlay.getVisibility());
		assertTrue(GameActivity.bgMusic.isPlaying());
		assertTrue(activity.gameTime.getProgress() < progress);
	}

	@Test
	public void leavingAndComingBackGoesOnWithCountdownMusicAndOneBoardTick() {
		idle(4000);
		// Leaving and coming back; the checks below expect both the countdown and the music to go
		// on.
		controller.pause().resume();
		idle(4000);
		int progress = activity.gameTime.getProgress();
		idle(1000);
		assertTrue(activity.gameTime.getProgress() < progress);
		assertTrue(GameActivity.bgMusic.isPlaying());
		GameView view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Setting isDown starts a fall check. After 100 ms, moveFrame 2 means one step every 50
		// ms, which would not hold if resume had started a second board timer.
		view.isDown = true;
		idle(100);
		assertEquals(2, view.moveFrame);
	}

	@Test
	public void logoutGoesBackToStart() {
		menuItem(R.id.logout);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
		// CLEAR_TOP must be the only flag set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adBannerAtBottomPausesAndResumesGame() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner is expected as the last child of the content view, at the bottom. Each click
		// on it toggles pause.
		AdMogoLayout banner = (AdMogoLayout) content.getChildAt(content.getChildCount() - 1);
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		banner.performClick();
		assertEquals(View.VISIBLE, pauseTitle.getVisibility());
		banner.performClick();
		assertEquals(View.INVISIBLE, pauseTitle.getVisibility());
	}
}
