package com.nanaghartey.framework;

/**
 * One screen of the game. The game calls update and present once a frame with the seconds since
 * the last frame.
 */
public abstract class Screen {
	protected final Game game;
	/**
	 * Passed by each screen's constructor; nothing reads it.
	 */
	protected final int id;

	public Screen(Game game, int id) {
		this.game = game;
		this.id = id;
	}

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();
}
