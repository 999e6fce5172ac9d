/*
 * Shows the finished round's score and the stored high score, updates the stored high score when
 * the round beat it, and offers retry, share and a back-key return to the start screen. It reads
 * GameView.gameScore before resetting it at the end of onCreate, so the score display and the
 * high-score check must run before that reset.
 */
package com.daldavel.duiduipeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.daldavel.duiduipeng.sound.AssetsSound;

public class GameOverActivity extends Activity {

	private TextView getScore;
	private TextView highScoreShow;
	private Button retry;
	private Button share;
	public AssetsSound gameoverMusic;
	private int highScore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameover);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		

		gameoverMusic = new AssetsSound("gameover.mp3", this);
		if(StartActivity.isMusic){
			gameoverMusic.play();
		}
		getScore = (TextView) findViewById(R.id.getscore);
		highScoreShow = (TextView) findViewById(R.id.highscore);

		retry = (Button) findViewById(R.id.retry);
		share = (Button) findViewById(R.id.share);

		// 获取得分与最高记录 Setting the game score and high score show
		getScore.setText("总得分：" + GameView.gameScore);

		// getHighScore may write to storage, and it returns the larger of the stored and current
		// scores.
		highScoreShow.setText("最高分：" + getHighScore());

		// 再次游戏 Retry game
		retry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(GameOverActivity.this,
						GameActivity.class);
				startActivity(intent);
				// Retry opens a fresh GameActivity, whose onCreate resets the score and whose new
				// instance starts the countdown at full, then finishes this screen.
				finish();
			}

		});

		// 分享 share to others
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");

				intent.putExtra(Intent.EXTRA_SUBJECT, "游戏分享");
				intent.putExtra(Intent.EXTRA_TEXT,
						"推荐个安卓手机游戏-植物对对碰，做工和画面都很精细，是坐车，排队，上WC的首选，哈哈~ http://game.example/android/");

				// The chooser title reuses this activity's title.
				startActivity(Intent.createChooser(intent, getTitle()));  
			}

		});

		// 初始游戏得分
		GameView.gameScore = 0;
	}

	// 获取或设置最高记录
	private int getHighScore() {
		SharedPreferences share = getSharedPreferences(GameActivity.MYPREFS,
				Context.MODE_WORLD_READABLE);
		highScore = share.getInt("highscore", 0);
		// Example: a stored 300 and a round of 450 stores and returns 450, while a stored 500 and
		// a round of 450 returns 500 unchanged. A tie also keeps the stored value.
		if (highScore < GameView.gameScore) {
			SharedPreferences.Editor editor = share.edit();
			editor.putInt("highscore", GameView.gameScore);
			editor.commit();
			return GameView.gameScore;
		} else {
			return highScore;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Intent intent = new Intent(GameOverActivity.this,
					StartActivity.class);
			// CLEAR_TOP removes any activities above an existing StartActivity instead of stacking
			// a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		gameoverMusic.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(StartActivity.isMusic){
			gameoverMusic.play();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		gameoverMusic.release();
	}
	
}
