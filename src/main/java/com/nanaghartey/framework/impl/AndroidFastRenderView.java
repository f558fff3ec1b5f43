/*
 * Draws the fixed-size framebuffer stretched over the whole view; AndroidGame invalidates the view
 * once a frame to get here.
 */
package com.nanaghartey.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Shows the framebuffer scaled to the whole view.
 */
public class AndroidFastRenderView extends View {
	final Bitmap frameBuffer;
	final Rect dstRect = new Rect();

	public AndroidFastRenderView(AndroidGame game, Bitmap frameBuffer) {
		super(game);
		this.frameBuffer = frameBuffer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Set on every draw, so a view of any size is filled.
		dstRect.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(frameBuffer, null, dstRect, null);
	}
}
