/*
 * Shows a start screen that fades a logo in and out the first time it is created in the process,
 * then swaps to a menu whose buttons open the game, a settings dialog, a share chooser and help
 * and about dialogs. Music and the music and sound flags live in static fields, so they outlast
 * this activity instance. The logo path chains two runnables on one Handler: hideLogo at 4000 ms,
 * then showMenu 2000 ms after that. Later creations post showMenu at once.
 */
package com.daldavel.duiduipeng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;

import com.daldavel.duiduipeng.sound.AssetsSound;

public class StartActivity extends Activity {
	public static AssetsSound startMusic;
	public static boolean isMusic = true;
	public static boolean isSound = true;
	
	private CheckBox setbgMusic, setSound;
	private Button start, set, share, help, about;
	/**
	 * Static, so once cleared it stays cleared for the rest of the process and any later onCreate
	 * skips the logo.
	 */
	private static boolean isShowLogo = true;
	private ImageView logo;
	private AlphaAnimation logo_show, logo_hide;
	Handler handle = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //保持屏幕常亮
		
		// Each onCreate builds a new AssetsSound and replaces the static reference the other
		// callbacks use.
		startMusic = new AssetsSound("start.mp3", this);  //开始界面音乐
        if(isMusic) {
        	startMusic.play();
        }
		// First run timeline: fade in over 2000 ms, hold, start the fade-out at 4000 ms, and show
		// the menu at 6000 ms.
		if(isShowLogo) {
			// Cleared before the animation starts, so a recreated activity goes straight to the
			// menu.
			isShowLogo = false;
			logo = (ImageView) findViewById(R.id.logo);
			logo_show = new AlphaAnimation(0,1);  //Logo渐现动画
			logo_show.setDuration(2000);
			logo.startAnimation(logo_show);
			
			logo_hide = new AlphaAnimation(1,0);  //Logo渐隐动画
			logo_hide.setDuration(2000);
			
			handle.postDelayed(hideLogo, 4000);
		}
		else {
			handle.post(showMenu);
		}
	}
	
	//隐藏logo,4秒后
	Runnable hideLogo = new Runnable() {
		public void run() {
			// Depends on logo and logo_hide being set in onCreate's first-run branch, which is the
			// only place this runnable is posted.
			logo.startAnimation(logo_hide);
			handle.postDelayed(showMenu, 2000);
		}
	};
	
	//设置界面效果，2秒后
	Runnable showMenu = new Runnable() {
		public void run() {
			// Replaces the welcome layout, so the button lookups below must come after this call
			// or they would not find the menu views.
			setContentView(R.layout.main);
			
			start = (Button) findViewById(R.id.start);
			set = (Button) findViewById(R.id.set);
			share = (Button) findViewById(R.id.share);
			help = (Button) findViewById(R.id.help);
			about = (Button) findViewById(R.id.about);
			
			start.setOnClickListener(new OnClickListener() {    //点击开始游戏，进入游戏
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(StartActivity.this, GameActivity.class);
					startActivity(intent);
				}
			});
			
			set.setOnClickListener(new OnClickListener() {    //点击设置游戏
				@Override
				public void onClick(View v) {
					setAlertDialog();
				}
			});
			
			share.setOnClickListener(new OnClickListener() {   //点击分享游戏
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_SUBJECT, "游戏分享");
					intent.putExtra(Intent.EXTRA_TEXT, "推荐个安卓手机游戏-植物对对碰，做工和画面都很精细，是缓解压力放松心情的首选，哈哈~ http://gamestudio.example/android/plantgame/");
					
					// Lets the user pick the app that sends the text, with the activity title as
					// the chooser title.
					startActivity(Intent.createChooser(intent, getTitle()));
				}
			});
			
			help.setOnClickListener(new OnClickListener() {   //游戏帮助
				@Override
				public void onClick(View v) {
					showAlertDialog("帮助", "通过点击植物互相换位，连接3个以上的植物即可消除得分\n\n游戏限时60秒，每增长100分奖励5秒钟", "确定");
				}
			});
			
			about.setOnClickListener(new OnClickListener() {    //关于游戏
				@Override
				public void onClick(View v) {
					showAlertDialog("关于", "欢迎访问：www.gamestudio.example\n\n游戏作者：李明\n\nEmail：developer@gamestudio.example", "確定");
				}
			});
		}
	};
	
	//设置界面，是否开启音乐/声音
	public void setAlertDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.set, (ViewGroup)findViewById(R.id.setlayout));
		
		setbgMusic = (CheckBox) layout.findViewById(R.id.ck_bgmusic);
		setSound = (CheckBox) layout.findViewById(R.id.ck_sound);
		// The boxes are set before their listeners are attached, so showing the dialog does not
		// itself start or stop the music.
		setbgMusic.setChecked(isMusic);
		setSound.setChecked(isSound);
		
		setbgMusic.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The change applies as soon as the box is toggled, because the dialog's OK button
				// has no listener and only closes it.
				if(isChecked) {
					startMusic.play();
					isMusic = true;
				}
				else {
					startMusic.stop();
					isMusic = false;
				}
			}
	    });
		setSound.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
				// Only the flag changes here, and nothing is played or stopped.
				if(isChecked){
					isSound = true;
				}
				else{
					isSound = false;
				}
			}
		});
		
		new AlertDialog.Builder(this)
		    .setTitle("设置")
		    .setView(layout)
		    .setPositiveButton("确定", null)
		    .show();
	}
	
	//说明界面
	public void showAlertDialog(String title, String message, String btntxt) {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
		mBuilder.setTitle(title);  //标题
		mBuilder.setMessage(message);  //内容
		mBuilder.setPositiveButton(btntxt, null);
		mBuilder.show();
	}
	
	//退出游戏提示界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//捕捉到按返回键
            // Checking the repeat count means holding the key opens only one dialog.
            if(keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
            	AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
    			mBuilder.setTitle("退出");  //标题
    			mBuilder.setMessage("确定要退出游戏吗？");  //内容
    			mBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming ends the whole process rather than only finishing this
						// activity.
						System.exit(0);
					}
				});
    			mBuilder.setNegativeButton("取消", null);
    			mBuilder.show();
            }
            // Returns false for every key, so the event is never reported as consumed.
            return false;
    }
    
    @Override
	protected void onPause() {
		// Runs whenever the activity leaves the foreground, including when the game screen is
		// opened from the menu.
		startMusic.stop();
		super.onPause();
	}
    
	@Override
	protected void onResume() {
		// Restarts the music only if it is enabled in settings.
		if(isMusic) {
			startMusic.play();
		}
		super.onResume();
	}
}
