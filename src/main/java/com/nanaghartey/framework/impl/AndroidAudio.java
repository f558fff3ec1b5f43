/*
 * Opens asset files by descriptor and wraps them for the game. Each track gets its own MediaPlayer
 * through AndroidMusic. Every sound is loaded into one shared SoundPool of up to 20 simultaneous
 * streams and wrapped with its id in AndroidSound. An asset that cannot be opened becomes a
 * RuntimeException naming the file.
 */
package com.nanaghartey.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.nanaghartey.framework.Audio;
import com.nanaghartey.framework.Music;
import com.nanaghartey.framework.Sound;

import java.io.IOException;

public class AndroidAudio implements Audio {
	final AssetManager assets;
	final SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		// Lets the volume keys change the music stream while this activity is in front.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	@Override
	public Music newMusic(String fileName) {
		try (AssetFileDescriptor assetDescriptor = assets.openFd(fileName)) {
			return new AndroidMusic(assetDescriptor);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
		}
	}

	@Override
	public Sound newSound(String fileName) {
		try (AssetFileDescriptor assetDescriptor = assets.openFd(fileName)) {
			int soundId = soundPool.load(assetDescriptor, 0);
			return new AndroidSound(soundPool, soundId);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}
}
