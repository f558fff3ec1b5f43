package com.nanaghartey.framework;

/**
 * A track. play after stop starts it again from the beginning.
 */
public interface Music {
	public void play();

	public void pause();

	public void resume();

	public void stop();

	public void setLooping(boolean looping);

	public void setVolume(float volume);
}
