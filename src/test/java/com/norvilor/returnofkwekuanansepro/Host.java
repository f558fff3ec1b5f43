package com.norvilor.returnofkwekuanansepro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.nanaghartey.framework.Screen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

/**
 * The phone's part, played by Robolectric: a mounted sd card, an accelerometer and media info for
 * every asset, then the game's activity and the host's steps in the game's 480x800 coordinates.
 */
class Host {
	ActivityController<DefaultGameScreen> controller;
	DefaultGameScreen game;
	/** The screen the activity starts on, before its first frame. */
	Screen startScreen;

	Host() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Ten minutes a track: Robolectric's player doubles its events on every loop of a short one.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		start();
	}

	private static ShadowSensorManager sensors() {
		return shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
	}

	/** Launches the activity; LoadingScreen hands over to MainScreen on the first frame. */
	void start() {
		// A new process: the settings start as the class declares them.
		Settings.soundEnabled = true;
		Arrays.fill(Settings.highscores, 0);
		controller = Robolectric.buildActivity(DefaultGameScreen.class).setup();
		game = controller.get();
		startScreen = screen();
		waitSeconds(0.02);
	}

	View view() {
		return game.getWindow().getDecorView().findViewById(android.R.id.content);
	}

	Screen screen() {
		return game.getCurrentScreen();
	}

	private void touch(int action, int x, int y) {
		View view = ((android.view.ViewGroup) view()).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action,
				x * view.getWidth() / 480f, y * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A touch down and release at x, y, taken by the next frame. */
	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		waitSeconds(0.02);
	}

	/** A finger put down at x, y1, dragged to y2 and lifted. */
	void swipe(int x, int y1, int y2) {
		touch(MotionEvent.ACTION_DOWN, x, y1);
		touch(MotionEvent.ACTION_MOVE, x, y2);
		touch(MotionEvent.ACTION_UP, x, y2);
		waitSeconds(0.02);
	}

	void tilt(float accelX) {
		sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { accelX, 0, 9.8f }).build());
	}

	/** Advances the main looper, and with it the frame loop, by the given seconds. */
	void waitSeconds(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	void pause() {
		controller.pause();
	}

	void resume() {
		controller.resume();
	}

	/** Ends the activity and starts a new one on the same saved files. */
	void restart() {
		game.finish();
		controller.pause().stop().destroy();
		start();
	}

	/** What the game's view shows. */
	Bitmap frame() {
		View view = view();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Draws the game's view into a PNG. */
	void shot(String fileName) throws IOException {
		try (FileOutputStream out = new FileOutputStream(fileName)) {
			frame().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
