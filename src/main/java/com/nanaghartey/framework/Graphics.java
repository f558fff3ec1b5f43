package com.nanaghartey.framework;

/**
 * Draws on the 480x800 framebuffer. Text is drawn with y as its baseline.
 */
public interface Graphics {
	public static enum PixmapFormat {
		ARGB4444, RGB565
	}

	public Pixmap newPixmap(String fileName, PixmapFormat format);

	public void drawLine(int x1, int y1, int x2, int y2, int color);

	public void drawRect(int x, int y, int width, int height, int color);

	public void drawPixmap(Pixmap pixmap, int x, int y);

	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight);

	public void drawPixmap(Pixmap pixmap, float x, float y, int srcX, int srcY,
			int srcWidth, int srcHeight);

	public void drawText(String text, int x, int y);

	/** White text with a dark shadow. */
	public void drawShaText(String text, int x, int y);

	/** Bold white text with a dark shadow. */
	public void drawShaBoldText(String text, int x, int y);

	public void drawBlackBoldText(String text, int x, int y);
}
