/*
 * Builds every framework part in onCreate around one 480x800 RGB_565 bitmap: graphics draws into
 * it, the render view scales it onto the screen, and input maps touches back to its size. The
 * frame loop is a Runnable that reposts itself on the main Handler. onResume starts the loop and
 * onPause removes it, so screens get frames only while the activity is resumed.
 */
package com.nanaghartey.framework.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.nanaghartey.framework.Audio;
import com.nanaghartey.framework.FileIO;
import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Screen;

/**
 * The activity that hosts the game. It draws the screens on a 480x800 framebuffer, shown scaled to
 * the view, and runs the frame loop on the main thread, a Handler message every 16 ms while the
 * activity is resumed.
 */
public abstract class AndroidGame extends Activity implements Game {
	static final int FRAME_MILLIS = 16;

	AndroidFastRenderView renderView;
	Graphics graphics;
	Audio audio;
	Input input;
	FileIO fileIO;
	Screen screen;
	long startTime;
	final Handler handler = new Handler(Looper.getMainLooper());
	final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = System.nanoTime();
			// Seconds since the previous frame or since onResume; 16 ms of nanoseconds gives
			// 0.016.
			float deltaTime = (now - startTime) / 1000000000.0f;
			startTime = now;

			screen.update(deltaTime);
			// The field is read again here, so a screen set during update is presented in the same
			// frame.
			screen.present(deltaTime);
			renderView.invalidate();
			// Reposting keeps the chain going; only onPause's removeCallbacks ends it.
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bitmap frameBuffer = Bitmap.createBitmap(480, 800, Config.RGB_565);
		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		fileIO = new AndroidFileIO();
		audio = new AndroidAudio(this);
		input = new AndroidInput(this, renderView);
		screen = getStartScreen();
		setContentView(renderView);
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
		// Resetting the clock keeps the time spent paused out of the first frame's deltaTime.
		startTime = System.nanoTime();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacks(frame);
		screen.pause();

		// Only an ending activity disposes the screen; a plain pause keeps it for the next resume.
		if (isFinishing())
			screen.dispose();
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

	public abstract Screen getStartScreen();
}
