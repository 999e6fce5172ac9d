/*
 * Wraps one MediaPlayer loaded from an asset file. The constructor sets the data source and
 * prepares the player at once, so play() can start it straight away. Once stop() clears the
 * prepared flag, play() prepares again first. After release() the player is null, so every later
 * call does nothing or returns false.
 */
package com.daldavel.duiduipeng.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 播放 assets 中的一个声音文件 plays one file of assets/ through a MediaPlayer.
 */
public class AssetsSound {
	private MediaPlayer player;
	private boolean prepared; // stop() 之后需要重新 prepare

	public AssetsSound(String assetName, Context context) {
		player = new MediaPlayer();
		try {
			AssetFileDescriptor fd = context.getAssets().openFd(assetName);
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			prepare();
		} catch (IOException e) {
			throw new RuntimeException("cannot open sound " + assetName, e);
		}
	}

	private void prepare() throws IOException {
		player.prepare();
		prepared = true;
	}

	public void play() {
		if (player == null) {
			return;
		}
		try {
			if (!prepared) {
				prepare();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		player.start();
	}

	public void loop() {
		if (player != null) {
			player.setLooping(true);
			play();
		}
	}

	/* 播放中则暂停，否则继续 */
	public void pause() {
		if (isPlaying()) {
			player.pause();
		} else {
			play();
		}
	}

	public void stop() {
		// Only a prepared player is stopped, and clearing the flag makes the next play() prepare
		// before it starts, since a stopped MediaPlayer cannot be started again without that step.
		if (player != null && prepared) {
			player.stop();
			prepared = false;
		}
	}

	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public boolean isLooping() {
		return player != null && player.isLooping();
	}
}
