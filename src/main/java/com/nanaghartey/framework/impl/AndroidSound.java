/*
 * Plays a SoundPool sample by the id returned when it was loaded.
 */
package com.nanaghartey.framework.impl;

import android.media.SoundPool;

import com.nanaghartey.framework.Sound;

public class AndroidSound implements Sound {
	final SoundPool soundPool;
	final int soundId;

	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	@Override
	public void play(float volume) {
		// Same volume both sides, priority 0, no loop and normal rate 1.
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}
}
