/*
 * Registers itself as the view's touch listener and, when the device has one, as an accelerometer
 * listener. Touches arrive on the UI thread and are buffered under this object's lock.
 * getTouchEvents hands the frame loop a copy and empties the buffer, so each event is returned
 * once. Each accelerometer reading simply overwrites accelX.
 */
package com.nanaghartey.framework.impl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

import com.nanaghartey.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches in the game's 480x800 coordinates, and the accelerometer's latest x.
 */
public class AndroidInput implements Input, View.OnTouchListener, SensorEventListener {
	final List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	float accelX;

	public AndroidInput(Context context, View view) {
		view.setOnTouchListener(this);

		SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Without an accelerometer, accelX stays 0.
		if (accelerometer != null)
			manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		TouchEvent touchEvent = new TouchEvent();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchEvent.type = TouchEvent.TOUCH_DOWN;
			break;
		case MotionEvent.ACTION_MOVE:
			touchEvent.type = TouchEvent.TOUCH_DRAGGED;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchEvent.type = TouchEvent.TOUCH_UP;
			break;
		default:
			// Other actions, such as a second finger going down, are consumed without an event.
			return true;
		}
		// Scales view pixels to game coordinates; x 540 on a 1080 px wide view gives 240.
		touchEvent.x = (int) (event.getX() * 480 / v.getWidth());
		touchEvent.y = (int) (event.getY() * 800 / v.getHeight());
		synchronized (this) {
			touchEventsBuffer.add(touchEvent);
		}
		return true;
	}

	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> touchEvents = new ArrayList<TouchEvent>(touchEventsBuffer);
		touchEventsBuffer.clear();
		return touchEvents;
	}

	@Override
	public float getAccelX() {
		return accelX;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		accelX = event.values[0];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
