/*
 * Streams named files for reading and writing, either of which may throw IOException.
 */
package com.nanaghartey.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files on external storage.
 */
public interface FileIO {
	public InputStream readFile(String fileName) throws IOException;

	public OutputStream writeFile(String fileName) throws IOException;
}
