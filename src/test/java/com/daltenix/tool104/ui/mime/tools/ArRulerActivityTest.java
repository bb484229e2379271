/*
 * Drives ArRulerActivity under Robolectric with fake sensors and a faked permission answer.
 * Sensors are added to the shadow sensor manager before launch so the activity finds them, and
 * events are pushed straight to the registered listeners. The tests check the height, angle and
 * distance readouts, the calculated-orientation path on a device with no orientation sensor,
 * camera binding after the permission answer, and the title bar buttons.
 */
package com.daltenix.tool104.ui.mime.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.daltenix.tool104.widget.dialog.HelpDialog;
import com.gyqs.allnqx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ArRulerActivityTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private final ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));

    /**
     * Registers a fake sensor of this type so getDefaultSensor returns it; this must run before
     * launch.
     */
    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors.addSensor(sensor);
        return sensor;
    }

    /** Starts the app's launcher activity, as the host does. */
    private ArRulerActivity launch() {
        // Checks that the launcher intent names ArRulerActivity, then creates, starts and resumes
        // the activity with that intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ArRulerActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(ArRulerActivity.class, launch).setup().get();
    }

    private void send(Sensor sensor, float... values) {
        // Delivers one event to the listeners registered for this sensor.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build(), sensor);
    }

    private static String text(ArRulerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void heightAndOrientationSensorGiveDistance() {
        Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
        ArRulerActivity activity = launch();
        ((SeekBar) activity.findViewById(R.id.height_progressbar)).setProgress(150);
        assertEquals("150cm", text(activity, R.id.height));

        // A pitch of -30 shows as 30.00, and the distance 86.60 is 150 cm times tan 30°, that is
        // 150 × 0.5774.
        send(orientation, 0, -30, 0);
        assertEquals("镜头角度：30.00", text(activity, R.id.angle));
        assertEquals("与所测物体相距：86.60 cm", text(activity, R.id.distance));
    }

    @Test
    public void withoutOrientationSensorGyroscopeUsesCalculatedPitch() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Sensor gyroscope = addSensor(Sensor.TYPE_GYROSCOPE);
        ArRulerActivity activity = launch();
        ((SeekBar) activity.findViewById(R.id.height_progressbar)).setProgress(150);

        // Top edge raised 30 degrees from flat: gravity along the tilted y and z axes.
        send(accelerometer, 0, 9.81f * 0.5f, 9.81f * (float) Math.sqrt(0.75));
        // In the gravity sent above, 4.905 over 8.496 is tan 30°. This field also lies in the y-z
        // plane but not along gravity, so their cross product is not zero and getRotationMatrix
        // succeeds.
        send(magnetic, 0, 20, -40);
        // The gyroscope event comes after both inputs of OrientationCalculator have arrived.
        send(gyroscope, 0, 0, 0);
        // The height and the size of the angle match the orientation-sensor test, so the distance
        // is the same.
        assertEquals("与所测物体相距：86.60 cm", text(activity, R.id.distance));
        assertTrue(text(activity, R.id.angle).endsWith("30.00"));
    }

    @Test
    public void cameraGrantedAtTheSystemRequestBindsBackPreview() {
        ArRulerActivity activity = launch();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the OK handler, which adds the request fragment; Robolectric records its system
        // request as an activity started for result.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The answer carries the permission names and results in the form the system request
        // returns them, here with CAMERA granted.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
        // A bound preview shows that the camera was set up after the grant.
        assertNotNull(((PreviewView) activity.findViewById(R.id.surface_preview)).getPreview());
    }

    @Test
    public void cancelledCameraRequestBindsNothingButSensorsRun() {
        addSensor(Sensor.TYPE_ORIENTATION);
        ArRulerActivity activity = launch();
        AlertDialog popup = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Cancelling the popup answers false to the permission listener.
        popup.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((PreviewView) activity.findViewById(R.id.surface_preview)).getPreview());
        // The activity itself stays registered as a sensor listener even though the camera was
        // refused.
        assertTrue(sensors.hasListener(activity));
    }

    @Test
    public void titleBarShowsHelpAndGoesBack() {
        ArRulerActivity activity = launch();
        // The right title icon opens the help dialog, and the back icon finishes the activity.
        activity.findViewById(R.id.iv_title_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HelpDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.iv_title_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
