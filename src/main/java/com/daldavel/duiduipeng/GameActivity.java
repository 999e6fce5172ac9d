/*
 * Runs one timed round: the board view fills the screen, with a countdown bar, a pause/timeout
 * overlay and an ad banner stacked above it. A Handler re-posts the progress runnable every 50 ms
 * to count down index, add time from GameView.tempScore and start a clock sound near the end. At
 * zero it shows the timeout overlay and, 3 seconds later, opens GameOverActivity. Pausing from the
 * menu, an ad click or leaving the activity removes the pending runnable, and resuming posts it
 * again, so only one countdown chain should be pending at a time.
 */
package com.daldavel.duiduipeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.admogo.AdMogoLayout;
import com.admogo.AdMogoListener;
import com.daldavel.duiduipeng.sound.AssetsSound;

/**
 * 
 * 游戏窗口类 display window.
 * 
 */

public class GameActivity extends Activity implements AdMogoListener {
	// 游戏数据 game configure
	public static final String MYPREFS = "threesame";
	public static AssetsSound bgMusic;
	public static AssetsSound timeoutSound;
	private AssetsSound clock;
	private boolean bgmusicP;
	private boolean clockP;
	protected ProgressBar gameTime;
	/**
	 * Countdown in ticks of about 50 ms, so 2000 ticks is roughly 100 seconds. It is also the
	 * progress bar maximum. The first tick waits 3 seconds after onResume.
	 */
	private int index = 2000;// 游戏时间计算 for game time countdown index
	Handler handle = new Handler();
	private GameView gameView;
	private RelativeLayout pauseShow;
	private ImageView pauseTit;
	private ImageView timeoutTit;
	private Animation timeoutAnimShow;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();

		bgMusic = new AssetsSound("bgmusic.mp3", this);
		timeoutSound = new AssetsSound("timeout.mp3",this);
		clock = new AssetsSound("clock.mp3", this);

		// LayoutInflater->View
		LayoutInflater layoutinflater = getLayoutInflater();

		// 游戏过程显示图层
		View gameScroll = layoutinflater.inflate(R.layout.progress, null);
		gameTime = (ProgressBar) gameScroll.findViewById(R.id.loading);
		// The bar shares the tick scale of index, so its progress maps one-to-one onto the
		// remaining ticks.
		gameTime.setMax(index);
		gameTime.setProgress(index);

		// 初始游戏得分
		GameView.gameScore = 0;

		View gameOprate = layoutinflater.inflate(R.layout.gameoprate, null);
		pauseShow = (RelativeLayout) gameOprate.findViewById(R.id.pausev);
		pauseTit = (ImageView) gameOprate.findViewById(R.id.pausetit);
		timeoutTit = (ImageView) gameOprate.findViewById(R.id.timeouttit);
		
		gameView = new GameView(this, display.getWidth(), display.getHeight());
		// The views added below are layered over the board in call order: the countdown bar at the
		// top, then the full-screen overlay, then the ad banner at the bottom.
		setContentView(gameView);

		ViewGroup.LayoutParams scrollLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		ViewGroup.LayoutParams opLayoutParam = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

		addContentView(gameScroll, scrollLayoutParams);
		addContentView(pauseShow, opLayoutParam);
		
		// 超时动画
		timeoutAnimShow = AnimationUtils.loadAnimation(this, R.anim.timeout);
		
		AdMogoLayout adMogoLayoutCode = new AdMogoLayout(this, "YOUR_ADMOGO_APP_ID");  
 	    adMogoLayoutCode.setAdMogoListener(this);
 	    FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
 	            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
 	   adParams.bottomMargin = 0;
 	   adParams.gravity = Gravity.BOTTOM;
 	   addContentView(adMogoLayoutCode, adParams);
	}

	// 游戏计时
	Runnable progress = new Runnable() {
		@Override
		public void run() {
			// 主循环
			index--;// 时间刷动值设置 index setting

			if (index > 0) {
				gameTime.setProgress(index);
				// Every 100 points of tempScore buy 100 ticks (about 5 seconds), capped at the
				// 2000-tick maximum. Only one bonus is granted per tick.
				if (GameView.tempScore >= 100) {
					GameView.tempScore = 0;
					index = index + 100;
					if (index > 2000) {
						index = 2000;
					}
				}
				// The equality test fires only when the countdown passes exactly 100 on the way
				// down; onResume covers resuming when index is already at or below 100.
				if (index == 100 && StartActivity.isSound
						&& !clock.isLooping()) {
					clock.loop();
				}
				// Re-posting from inside the runnable is what keeps the countdown going; removing
				// this callback stops it.
				handle.postDelayed(progress, 50);
			} else {
				// 超时
				clock.stop();
				clock.release();
				GameView.setContinuous(0);
				savePreferences();
				timeoutSound.play();
				pauseShow.setVisibility(View.VISIBLE);
				// Consuming every touch on the overlay keeps the board underneath from receiving
				// input during the timeout animation.
				pauseShow.setOnTouchListener(new View.OnTouchListener(){

					@Override
					public boolean onTouch(View arg0, MotionEvent arg1) {
						return true;
					}});
				timeoutTit.setVisibility(View.VISIBLE);
				timeoutTit.startAnimation(timeoutAnimShow);
				// The 3-second delay lets the timeout animation and sound play before the
				// game-over screen replaces this activity.
				handle.postDelayed(gameover, 3000);
			}
		}
	};
	
	// 游戏结束
	Runnable gameover = new Runnable(){
		@Override
		public void run() {
			Intent intent = new Intent(GameActivity.this,GameOverActivity.class);
			startActivity(intent);
			// finish ends this round, so it is not returned to later.
			finish();
		}
		
	};

	// 创建一链接对话选项菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.conmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 菜单选中事件处理方法
		switch (item.getItemId()) {
		case R.id.pause:
			gamePause();
			break;
		case R.id.logout:
			Intent intent = new Intent(GameActivity.this, StartActivity.class);
			// CLEAR_TOP returns to an existing StartActivity and removes the activities above it,
			// rather than stacking a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
		return true;
	}

	// 游戏暂停实现方法
	private void gamePause() {
		// The visibility of the pause title doubles as the paused flag: invisible means running.
		// This method therefore toggles between pausing and resuming.
		if (pauseTit.getVisibility() == View.INVISIBLE) {
			// 记录音乐状态
			bgmusicP = bgMusic.isPlaying();
			clockP = clock.isPlaying();
			if (bgmusicP) {
				bgMusic.pause();
			}
			if (clockP) {
				clock.pause();
			}
			handle.removeCallbacks(progress);
			pauseShow.setVisibility(View.VISIBLE);
			pauseShow.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					return true;
				}

			});
			pauseTit.setVisibility(View.VISIBLE);
			// Tapping the pause title calls gamePause again, which takes the resume branch.
			pauseTit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					gamePause();
				}
			});
		} else {
			// 继续音乐播放
			if (bgmusicP) {
				bgMusic.pause();
			}
			if (clockP) {
				clock.pause();
			}
			pauseShow.setVisibility(View.INVISIBLE);
			pauseTit.setVisibility(View.INVISIBLE);
			// Unlike onResume, this restarts the countdown at once, with no 3-second delay.
			handle.post(progress);
		}
	}

	// 暂停时调用 When onPause called, close the music.
	protected void onPause() {
		// The music, the clock, the countdown and the board's loop stop whenever the activity
		// leaves the foreground; onResume starts them again.
		bgMusic.stop();
		clock.stop();
		handle.removeCallbacks(progress);
		// gameView is itself posted as a runnable on its own message queue, so removing it stops
		// the board's loop.
		gameView.removeCallbacks(gameView);
		super.onPause();
	}

	// 恢复时调用 When onResume called, run the game view, and the game unless paused or timed out
	protected void onResume() {
		gameView.run();
		// The countdown is not restarted while the pause overlay is up or after timeout.
		// Restarting is left to gamePause, and a timed-out round goes on to the game-over path.
		if (pauseTit.getVisibility() == View.INVISIBLE && index > 0) {
			if (StartActivity.isMusic) {
				bgMusic.loop();
			}
			// Restores the clock sound if the round was already in its last 100 ticks when it left
			// the foreground.
			if (index <= 100 && StartActivity.isSound) {
				clock.loop();
			}
			// 游戏时间主线程启动
			handle.postDelayed(progress, 3000);
		}
		super.onResume();

	}

	// 销毁时调用 When onDestroy called, release the sounds
	protected void onDestroy() {
		bgMusic.release();
		clock.release();
		timeoutSound.release();
		super.onDestroy();
	}

	// 保存游戏状态信息 Save game status
	protected void savePreferences() {
		// Only the score key is written, set to 0; the high score is kept by GameOverActivity
		// under another key.
		SharedPreferences share = getSharedPreferences(MYPREFS,
				Context.MODE_WORLD_READABLE);

		SharedPreferences.Editor editor = share.edit();

		// 设置游戏配置
		editor.putInt("score", 0);
		editor.commit();

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			return false;
		}
		return false;
	}

	public void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClickAd() {
		// An ad click pauses the round, or resumes it if it is already paused, since gamePause
		// toggles.
		gamePause();
	}

	@Override
	public void onFailedReceiveAd() {
		
	}

	@Override
	public void onReceiveAd() {
		
	}
}
