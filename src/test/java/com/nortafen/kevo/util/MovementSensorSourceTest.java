package com.nortafen.kevo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.test.platform.app.InstrumentationRegistry;

import com.nortafen.kevo.SignedIn;
import com.nortafen.support.callback.KeyEventCallback;
import com.nortafen.support.callback.event.KeyEvent2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import standin.ApiServer;
import standin.Phone;
import standin.PhoneRunner;

/** In the background the app watches the gravity sensor: it tells the lock protocol "moving", then "idle" once still. */
@RunWith(PhoneRunner.class)
public class MovementSensorSourceTest {
    private final Phone phone = new Phone();

    @Test
    public void twoSecondsAfterLeavingTheAppMovementAndStillnessArePublished() throws Exception {
        Activity main = SignedIn.start(ApiServer.shared(), phone, "move" + System.nanoTime() + "@example.com");
        SensorManager sensors = (SensorManager) phone.app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        shadow.addSensor(gravity);
        List<Byte> states = new CopyOnWriteArrayList<>();
        ((KevoApplication) phone.app).getBleState().subscribe(new KeyEventCallback() {
            @Override public void onEvent(KeyEvent2 event) { states.add(event.getKeyType().getCode()); }
        });

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        for (int i = 0; i < 60 && shadow.getListeners().isEmpty(); i++) Thread.sleep(50);
        assertTrue(shadow.hasListener(shadow.getListeners().get(0), gravity));
        for (int i = 0; i < 400 && !states.contains((byte) -1); i++) tilt(shadow, gravity, i < 20 ? (i % 2) * 3f : 0f);
        assertEquals(List.of((byte) 16, (byte) -1), states); // the first reading, then fifteen seconds still
        for (int i = 0; i < 30 && states.size() < 3; i++) tilt(shadow, gravity, (i % 2) * 3f);
        assertEquals(List.of((byte) 16, (byte) -1, (byte) 16), states.subList(0, 3)); // shaken again (a still reading's timer may end just after)

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(shadow.getListeners().isEmpty());
    }

    /** A gravity reading every tenth of a second, tilted sideways by x. */
    private static void tilt(ShadowSensorManager shadow, Sensor gravity, float x) throws InterruptedException {
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gravity).setValues(new float[] {x, 0f, 9.8f}).build());
        Thread.sleep(100);
    }
}
