package com.nanaghartey.framework;

/**
 * Opens sounds and tracks from the app's assets.
 */
public interface Audio {
	public Music newMusic(String fileName);

	public Sound newSound(String fileName);
}
