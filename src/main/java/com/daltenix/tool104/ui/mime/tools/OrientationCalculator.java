/*
 * Combines the latest accelerometer and magnetometer readings into a rotation matrix and writes
 * the resulting angles into the caller's array on each event. start registers for both sensors and
 * stop unregisters. Between those calls, each event replaces one stored reading and the angles are
 * worked out again from the pair.
 */
package com.daltenix.tool104.ui.mime.tools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Works out the device's orientation from the accelerometer and the magnetic field, for devices
 * without an orientation sensor. It writes degrees into the shared array as that sensor reports
 * them: values[0] azimuth (0 to 360), values[1] pitch, values[2] roll.
 */
public class OrientationCalculator implements SensorEventListener {
    private final SensorManager sensorManager;
    private final float[] values;
    /**
     * The latest reading of each sensor, overwritten in place; only the first three values of an
     * event are copied.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];
    /**
     * Both must be true before any angle is written, so until each sensor has reported once the
     * caller's array keeps whatever it held.
     */
    private boolean hasGravity;
    private boolean hasGeomagnetic;

    public OrientationCalculator(Context context, float[] values) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.values = values;
    }

    public void start() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        // Unregisters this listener from both sensors in one call.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        // getRotationMatrix returns false when the readings cannot give a matrix, for instance in
        // free fall; the array then keeps its last angles.
        if (hasGravity && hasGeomagnetic && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            SensorManager.getOrientation(rotation, orientation);
            // getOrientation gives azimuth in -180..180, and adding 360 before the remainder moves
            // it into 0..360: -90 becomes 270, and 45 gives 405 % 360 = 45.
            values[0] = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
            values[1] = (float) Math.toDegrees(orientation[1]);
            // Roll is stored with its sign flipped.
            values[2] = (float) -Math.toDegrees(orientation[2]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
