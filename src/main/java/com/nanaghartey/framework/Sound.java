/*
 * A loaded sample, played by play at a given volume.
 */
package com.nanaghartey.framework;

public interface Sound {
	public void play(float volume);
}
