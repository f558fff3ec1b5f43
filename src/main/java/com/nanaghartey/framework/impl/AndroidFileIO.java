/*
 * Opens streams on files named relative to the external storage root, whose path is resolved once
 * at construction.
 */
package com.nanaghartey.framework.impl;

import android.os.Environment;

import com.nanaghartey.framework.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files in the root of external storage (the sd card).
 */
public class AndroidFileIO implements FileIO {
	final String externalStoragePath;

	public AndroidFileIO() {
		// The separator is added here so readFile and writeFile can just append the bare name, for
		// example the root, a separator, then x.
		this.externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator;
	}

	@Override
	public InputStream readFile(String fileName) throws IOException {
		return new FileInputStream(externalStoragePath + fileName);
	}

	@Override
	public OutputStream writeFile(String fileName) throws IOException {
		// FileOutputStream truncates an existing file, so each write replaces its content.
		return new FileOutputStream(externalStoragePath + fileName);
	}
}
