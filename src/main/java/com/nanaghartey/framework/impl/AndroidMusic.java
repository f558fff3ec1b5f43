/*
 * Keeps one MediaPlayer per track, with isPrepared tracking whether it can start. resume is just
 * play, so both leave a playing track alone.
 */
package com.nanaghartey.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.nanaghartey.framework.Music;

import java.io.IOException;

/**
 * A MediaPlayer on an asset. stop leaves it unprepared, so play prepares it again first.
 */
public class AndroidMusic implements Music {
	final MediaPlayer mediaPlayer = new MediaPlayer();
	boolean isPrepared = false;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) throws IOException {
		mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
				assetDescriptor.getStartOffset(), assetDescriptor.getLength());
		mediaPlayer.prepare();
		isPrepared = true;
	}

	@Override
	public void play() {
		if (mediaPlayer.isPlaying())
			return;
		try {
			if (!isPrepared) {
				mediaPlayer.prepare();
				isPrepared = true;
			}
			mediaPlayer.start();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't prepare music", e);
		}
	}

	@Override
	public void pause() {
		// Guarded because pausing a stopped MediaPlayer is an invalid state change.
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	@Override
	public void resume() {
		play();
	}

	@Override
	public void stop() {
		mediaPlayer.stop();
		// Cleared so the next play prepares before it starts.
		isPrepared = false;
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}
}
