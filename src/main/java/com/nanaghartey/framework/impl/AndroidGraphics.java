/*
 * Draws onto the framebuffer through one Canvas, reusing two Paints and two Rects for every call
 * rather than allocating per draw. Shape calls share paint and set its colour first. Text calls
 * share the anti-aliased textPaint through the private drawText, which sets colour, typeface and
 * shadow on every call so no setting carries over from the previous text. Images are decoded from
 * assets into AndroidPixmap, and the draw calls cast back to it.
 */
package com.nanaghartey.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Pixmap;

import java.io.IOException;
import java.io.InputStream;

public class AndroidGraphics implements Graphics {
	/**
	 * Fits a story line of about 34 characters in the 440 px boxes, 30 to 40 px apart.
	 */
	static final float TEXT_SIZE = 24;

	final AssetManager assets;
	final Canvas canvas;
	final Paint paint = new Paint();
	final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Rect srcRect = new Rect();
	final Rect dstRect = new Rect();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.canvas = new Canvas(frameBuffer);
		textPaint.setTextSize(TEXT_SIZE);
	}

	@Override
	public Pixmap newPixmap(String fileName, PixmapFormat format) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Any format other than RGB565 decodes as ARGB_4444.
		options.inPreferredConfig = format == PixmapFormat.RGB565 ? Config.RGB_565 : Config.ARGB_4444;

		try (InputStream in = assets.open(fileName)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			// decodeStream returns null for data it cannot decode; that case is reported like a
			// read failure, as a RuntimeException naming the asset.
			if (bitmap == null)
				throw new IOException("not an image");
			return new AndroidPixmap(bitmap);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
		}
	}

	@Override
	public void drawLine(int x1, int y1, int x2, int y2, int color) {
		paint.setColor(color);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int color) {
		paint.setColor(color);
		paint.setStyle(Style.FILL);
		// Width and height become the right and bottom edges; 10, 20, 30, 40 fills x 10 to 40 and
		// y 20 to 60.
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	@Override
	public void drawPixmap(Pixmap pixmap, int x, int y) {
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
	}

	@Override
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight) {
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		// The destination keeps the source size, so the region is copied unscaled.
		dstRect.set(x, y, x + srcWidth, y + srcHeight);
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect, null);
	}

	@Override
	public void drawPixmap(Pixmap pixmap, float x, float y, int srcX, int srcY,
			int srcWidth, int srcHeight) {
		// The cast drops fractions, so 12.9 draws at 12 and -0.5 at 0.
		drawPixmap(pixmap, (int) x, (int) y, srcX, srcY, srcWidth, srcHeight);
	}

	@Override
	public void drawText(String text, int x, int y) {
		drawText(text, x, y, Color.WHITE, Typeface.DEFAULT, false);
	}

	@Override
	public void drawShaText(String text, int x, int y) {
		drawText(text, x, y, Color.WHITE, Typeface.DEFAULT, true);
	}

	@Override
	public void drawShaBoldText(String text, int x, int y) {
		drawText(text, x, y, Color.WHITE, Typeface.DEFAULT_BOLD, true);
	}

	@Override
	public void drawBlackBoldText(String text, int x, int y) {
		drawText(text, x, y, Color.BLACK, Typeface.DEFAULT_BOLD, false);
	}

	private void drawText(String text, int x, int y, int color, Typeface typeface, boolean shadow) {
		textPaint.setColor(color);
		textPaint.setTypeface(typeface);
		// A black shadow blurred 2 px and offset 2 px right and down.
		if (shadow)
			textPaint.setShadowLayer(2, 2, 2, Color.BLACK);
		else
			textPaint.clearShadowLayer();
		canvas.drawText(text, x, y, textPaint);
	}
}
