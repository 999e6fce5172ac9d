/*
 * Tests StartActivity's logo, menu buttons, dialogs, music settings and exit. menu() clears the
 * static isShowLogo flag before building the activity, so it opens straight on the menu. Because
 * that flag is static and outlives a test, every test here sets it or calls menu(). The exit test
 * installs a SecurityManager that turns System.exit into an exception, so the test process keeps
 * running.
 */
package com.daldavel.duiduipeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;

public class StartActivityTest extends AppTest {
	private StartActivity menu() {
		ReflectionHelpers.setStaticField(StartActivity.class, "isShowLogo", false);
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		// idle(0) runs the tasks already due without moving the clock.
		idle(0);
		return activity;
	}

	private AlertDialog click(StartActivity activity, int button) {
		activity.findViewById(button).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void launchShowsLogoThenMenuWithStartMusic() {
		ReflectionHelpers.setStaticField(StartActivity.class, "isShowLogo", true);
		// The launch time is kept so the idles below stop at fixed points after launch, however
		// long setup took.
		long launched = SystemClock.uptimeMillis();
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertNotNull(activity.findViewById(R.id.logo));
		assertTrue(StartActivity.startMusic.isPlaying());
		// At 3900 ms the menu must not be up yet; by 6200 ms all five buttons must be.
		idle(launched + 3900 - SystemClock.uptimeMillis());
		assertNull(activity.findViewById(R.id.start));
		idle(launched + 6200 - SystemClock.uptimeMillis());
		for (int id : new int[] { R.id.start, R.id.set, R.id.share, R.id.help, R.id.about }) {
			assertNotNull(activity.findViewById(id));
		}
		// With isShowLogo cleared by menu(), a second activity shows its menu at once.
		assertNotNull(menu().findViewById(R.id.start));
	}

	@Test
	public void startButtonOpensGame() {
		StartActivity activity = menu();
		activity.findViewById(R.id.start).performClick();
		assertEquals(GameActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsBoxesShowAndChangeMusicAndSound() {
		// Together with isMusic true from AppTest, the two boxes start out one checked and one
		// not.
		StartActivity.isSound = false;
		AlertDialog dialog = click(menu(), R.id.set);
		CheckBox music = (CheckBox) dialog.findViewById(R.id.ck_bgmusic);
		CheckBox sound = (CheckBox) dialog.findViewById(R.id.ck_sound);
		assertTrue(music.isChecked());
		assertFalse(sound.isChecked());
		// Each click toggles the static flag and, for music, starts or stops the start music with
		// it.
		music.performClick();
		assertFalse(StartActivity.isMusic);
		assertFalse(StartActivity.startMusic.isPlaying());
		music.performClick();
		assertTrue(StartActivity.isMusic);
		assertTrue(StartActivity.startMusic.isPlaying());
		sound.performClick();
		assertTrue(StartActivity.isSound);
	}

	@Test
	public void shareOpensChooserForText() {
		StartActivity activity = menu();
		activity.findViewById(R.id.share).performClick();
		assertShareChooser(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * Shared with GameOverActivityTest: the chooser must wrap a plain-text SEND intent whose
	 * subject and text hold fixed Chinese strings.
	 */
	static void assertShareChooser(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("游戏分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("植物对对碰"));
	}

	@Test
	public void helpAndAboutShowTheirText() {
		StartActivity activity = menu();
		// Each dialog is checked by a phrase its message must contain.
		assertTrue(shadowOf(click(activity, R.id.help)).getMessage().toString().contains("连接3个以上的植物"));
		assertTrue(shadowOf(click(activity, R.id.about)).getMessage().toString().contains("游戏作者"));
	}

	@Test
	public void backAsksBeforeExit() {
		StartActivity activity = menu();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage().toString());
		// The negative button must only dismiss the dialog.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(dialog.isShowing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// System.exit calls checkExit first, so throwing there stops the exit and carries the
		// status in the message. checkPermission is left empty so that every other permission
		// check passes.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle(0);
			fail("确定 did not end the process");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in finally, so later tests run without it even when an assertion fails.
			System.setSecurityManager(null);
		}
	}
}
