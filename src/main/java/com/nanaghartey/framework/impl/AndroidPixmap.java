/*
 * Holds the decoded Bitmap that AndroidGraphics casts back to when drawing.
 */
package com.nanaghartey.framework.impl;

import android.graphics.Bitmap;

import com.nanaghartey.framework.Pixmap;

public class AndroidPixmap implements Pixmap {
	final Bitmap bitmap;

	public AndroidPixmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
