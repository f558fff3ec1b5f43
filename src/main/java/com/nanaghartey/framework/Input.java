package com.nanaghartey.framework;

import java.util.List;

public interface Input {
	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		public int type;
		/** In the game's 480x800 coordinates. */
		public int x, y;
	}

	/**
	 * The touches since the last call, oldest first.
	 */
	public List<TouchEvent> getTouchEvents();

	public float getAccelX();
}
