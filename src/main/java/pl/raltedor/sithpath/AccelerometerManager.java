/*
 * Registers one shared SensorEventListener on the first accelerometer and passes each reading's x,
 * y and z to the listener that startListening stores. All state is static, so there is one target
 * at a time, and a new startListening replaces it. getAccelerometers sets sensorManager again on
 * every call, and startListening relies on that before it registers.
 */
package pl.raltedor.sithpath;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

/**
 * Listens to the phone's accelerometer through the SensorManager of Main.getC() and hands each
 * reading to one AccelerometerListener. Shake detection is left to the listener.
 */
public class AccelerometerManager {

	private static SensorManager sensorManager;

	private static AccelerometerListener listener;

	private static boolean running = false;

	private static SensorEventListener sensorEventListener = new SensorEventListener() {

		public void onAccuracyChanged(Sensor sensor, int accuracy) {}

		public void onSensorChanged(SensorEvent event) {

			listener.onAccelerationChanged(event.values[0], event.values[1], event.values[2]);
		}
	};

	public static boolean isListening() {
		return running;
	}

	public static void stopListening() {

		running = false;

		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorEventListener);
		}
	}

	public static boolean isSupported() {
		return !getAccelerometers().isEmpty();
	}

	public static void startListening(AccelerometerListener accelerometerListener) {

		List<Sensor> sensors = getAccelerometers();

		if (!sensors.isEmpty()) {

			listener = accelerometerListener;

			// running takes the result of registerListener, so it stays false if registration
			// fails. The listener is stored before registering, so the first event already has a
			// target. With no accelerometer, nothing changes, not even running.
			running = sensorManager.registerListener(sensorEventListener, sensors.get(0), SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	private static List<Sensor> getAccelerometers() {

		// This assignment is what makes sensorManager non-null for startListening and
		// stopListening.
		sensorManager = (SensorManager) Main.getC().getSystemService(Context.SENSOR_SERVICE);

		return sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
	}
}
