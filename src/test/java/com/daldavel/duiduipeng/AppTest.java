package com.daldavel.duiduipeng;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Robolectric host for the tests: each file plays for ten minutes, and the game's statics start afresh. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Before
	public void setUpHost() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		StartActivity.isMusic = true;
		StartActivity.isSound = true;
		GameView.BODY_H = 9;
		GameView.gameScore = 0;
		GameView.tempScore = 0;
		GameView.continuous = 0;
	}

	/** Runs the main looper's clock forward. */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
