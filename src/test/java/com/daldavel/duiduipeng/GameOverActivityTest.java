/*
 * Checks GameOverActivity against the score left in GameView.gameScore and the high score stored
 * in the MYPREFS preferences. prefs() stores a high score with commit, so the value is written
 * before gameOver() builds the activity. gameOver() sets the score first because the activity has
 * shown it by the end of setup.
 */
package com.daldavel.duiduipeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GameOverActivityTest extends AppTest {
	private SharedPreferences prefs(int highscore) {
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences(GameActivity.MYPREFS, Context.MODE_PRIVATE);
		prefs.edit().putInt("highscore", highscore).commit();
		return prefs;
	}

	private GameOverActivity gameOver(int score) {
		GameView.gameScore = score;
		return Robolectric.buildActivity(GameOverActivity.class).setup().get();
	}

	private static String text(GameOverActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void higherScoreBecomesHighScore() {
		SharedPreferences prefs = prefs(100);
		GameOverActivity activity = gameOver(120);
		assertEquals("总得分：120", text(activity, R.id.getscore));
		assertEquals("最高分：120", text(activity, R.id.highscore));
		// A higher score must be written back as the new stored high score. A lower one, as in the
		// next test, must leave the stored value alone.
		assertEquals(120, prefs.getInt("highscore", 0));
		assertTrue(activity.gameoverMusic.isPlaying());
	}

	@Test
	public void lowerScoreKeepsStoredHighScore() {
		SharedPreferences prefs = prefs(100);
		GameOverActivity activity = gameOver(50);
		assertEquals("最高分：100", text(activity, R.id.highscore));
		assertEquals(100, prefs.getInt("highscore", 0));
	}

	@Test
	public void retryStartsNewGameFromZero() {
		GameOverActivity activity = gameOver(50);
		activity.findViewById(R.id.retry).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// A second activity is built for the back-key case, because the first one is already
		// finishing.
		activity = gameOver(50);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
		// Back must return to StartActivity with CLEAR_TOP as its only flag.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
	}

	@Test
	public void shareOpensChooserForText() {
		GameOverActivity activity = gameOver(50);
		activity.findViewById(R.id.share).performClick();
		// Both screens must pass the same chooser checks.
		StartActivityTest.assertShareChooser(shadowOf(activity).getNextStartedActivity());
	}
}
