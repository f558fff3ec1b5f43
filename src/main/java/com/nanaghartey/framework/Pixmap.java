package com.nanaghartey.framework;

/**
 * An image loaded by Graphics.newPixmap.
 */
public interface Pixmap {
}
