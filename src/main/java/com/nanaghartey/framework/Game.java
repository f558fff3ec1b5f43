package com.nanaghartey.framework;

/**
 * The host of the screens: it owns the input, files, audio and graphics, and runs one Screen at a
 * time.
 */
public interface Game {
	public Input getInput();

	public FileIO getFileIO();

	public Graphics getGraphics();

	public Audio getAudio();

	/**
	 * Pauses and disposes the current screen, resumes the new one and makes it current.
	 */
	public void setScreen(Screen screen);

	public Screen getCurrentScreen();
}
