/*
 * Exercises GameView's board, touch handling and key handling on a real GameActivity, reading the
 * board array and state flags directly. openGame waits in settle() until no fall, clear or swap
 * animation is running. noRunBoard() then replaces the board with a pattern that holds no run of
 * three, so each test plants exactly the blocks it needs. Time only moves through idle().
 */
package com.daldavel.duiduipeng;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class GameViewTest extends AppTest {
	private GameActivity activity;
	private GameView view;

	@Before
	public void openGame() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		settle();
	}

	/**
	 * Always runs at least one 50 ms step, then keeps stepping until all four animation flags are
	 * false.
	 */
	private void settle() {
		do {
			idle(50);
		} while (view.isDown || view.isClear || view.isExchange || view.isReExchange);
	}

	/** A board with no run: neighbours in a row differ by 1, in a column by 2. */
	private void noRunBoard() {
		for (int i = 0; i < GameView.BODY_W; i++) {
			for (int j = 0; j < GameView.BODY_H; j++) {
				// The formula gives values 1 to 8. For example (0,0) is 1, (6,0) is 7 and (7,0) is
				// 8, values that the key tests below depend on.
				view.body[i][j] = (i + 2 * j) % 8 + 1;
			}
		}
		GameView.gameScore = 0;
		// Score, combo and shown score are reset, so the assertions count only what the planted
		// blocks earn.
		GameView.setContinuous(0);
		view.iDisScore = 0;
	}

	private void tap(float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private void tapCell(int x, int y) {
		// The 20 px offset lands the tap inside the cell rather than on its edge.
		tap(view.beginDrawX + x * view.caseWidth + 20, view.beginDrawY + y * view.caseWidth + 20);
	}

	private void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	private static int[][] copy(int[][] body) {
		int[][] c = new int[body.length][];
		for (int i = 0; i < body.length; i++) {
			c[i] = body[i].clone();
		}
		return c;
	}

	@Test
	public void boardFillsWithoutRunsAndShownScoreCountsUp() {
		// 8 columns by BODY_H rows, and AppTest sets BODY_H to 9 before each test.
		assertEquals(8, view.body.length);
		assertEquals(9, view.body[0].length);
		for (int[] column : view.body) {
			for (int j = 0; j < column.length; j++) {
				assertTrue(column[j] >= 1 && column[j] <= 8);
				assertFalse(j > 1 && column[j] == column[j - 1] && column[j] == column[j - 2]);
			}
		}
		for (int j = 0; j < 9; j++) {
			for (int i = 2; i < 8; i++) {
				int v = view.body[i][j];
				assertFalse(v == view.body[i - 1][j] && v == view.body[i - 2][j]);
			}
		}
		assertEquals(GameView.gameScore, view.iDisScore);
	}

	@Test
	@Config(qualifiers = "w320dp-h640dp")
	public void tallScreenHasElevenRows() {
		assertEquals(11, view.body[0].length);
	}

	@Test
	public void tapSwapThatMakesRunClearsIt() {
		noRunBoard();
		// Swapping (2,0) with (2,1) brings the 5 up beside the two 5s at (0,0) and (1,0), which
		// makes a row run of three.
		view.body[0][0] = view.body[1][0] = view.body[2][1] = 5;
		tapCell(2, 0);
		tapCell(2, 8); // a tap anywhere below swaps with the block below
		assertEquals(5, view.body[2][0]);
		idle(200);
		// Three cleared blocks give 30, so each block is worth 10 at combo 1.
		assertEquals(30, GameView.gameScore);
		assertEquals(1, GameView.getContinuous());
		assertEquals(0, view.body[2][0]);
		tapCell(3, 3); // ignored until the cleared cells are filled again
		assertFalse(view.isSelected);
	}

	@Test
	public void swapWithoutRunSwapsBackAndResetsCombo() {
		noRunBoard();
		int[][] before = copy(view.body);
		GameView.setContinuous(3);
		tapCell(0, 0);
		tapCell(1, 0);
		tapCell(5, 5); // ignored while the blocks slide
		settle();
		// The board must equal the copy taken before the taps, so the swap was undone.
		assertArrayEquals(before, view.body);
		assertEquals(0, GameView.getContinuous());
		assertEquals(0, GameView.gameScore);
		assertFalse(view.isSelected);
	}

	@Test
	public void tapOnSelectedCellOrOutsideBoardSelectsNothing() {
		tapCell(3, 3);
		assertTrue(view.isSelected);
		tapCell(3, 3);
		assertFalse(view.isSelected);
		tap(10, view.beginDrawY - 10);
		assertFalse(view.isSelected);
	}

	@Test
	public void rowAndColumnRunsSharingCellScoreEachCellOnce() {
		noRunBoard();
		// A plus shape: row 1 at columns 2 to 4 and column 3 at rows 0 to 2 share cell (3,1). That
		// is five blocks, so 50 points, not 60.
		for (int[] cell : new int[][] { { 2, 1 }, { 3, 1 }, { 4, 1 }, { 3, 0 }, { 3, 2 } }) {
			view.body[cell[0]][cell[1]] = 1;
		}
		view.isDown = true; // the check after a fall
		idle(200);
		assertEquals(50, GameView.gameScore);
		assertEquals(1, GameView.getContinuous());
		settle();
		for (int[] column : view.body) {
			for (int block : column) {
				assertTrue(block >= 1 && block <= 8);
			}
		}
	}

	@Test
	public void keysMoveCursorSelectAndSwap() {
		view.requestFocusFromTouch();
		noRunBoard();
		key(KeyEvent.KEYCODE_DPAD_CENTER); // the cursor starts off the board
		assertFalse(view.isSelected);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(7, view.currentX);
		assertEquals(0, view.currentY);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(view.isSelected);
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertTrue(view.isExchange);
		// Swapping left moves the 8 from (7,0) to (6,0) at once, while isExchange marks the slide
		// as still running.
		assertEquals(8, view.body[6][0]);
	}

	@Test
	public void arrowAcrossEdgeDropsSelectionWithoutSwap() {
		view.requestFocusFromTouch();
		noRunBoard();
		tapCell(0, 0);
		// Up from row 0 wraps the cursor to row 8, the last of nine rows. Leaving the board drops
		// the selection, and (0,0) keeps its 1.
		key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(8, view.currentY);
		assertFalse(view.isSelected);
		assertFalse(view.isExchange);
		assertEquals(1, view.body[0][0]);
	}
}
