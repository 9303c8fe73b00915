/*
 * Turns the asynchronous start callbacks into a blocking result. reset arms a fresh one-shot
 * latch, either start callback records the outcome and releases the latch, and awaitSuccess waits
 * on it for a bounded time. reset must run before each start, so a callback from an earlier
 * attempt cannot satisfy the new wait.
 */
package com.nortafen.support.bluetooth.advertising;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;

import com.nortafen.support.logging.Logger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AdvertiseCallbackHandler extends AdvertiseCallback {
    private volatile boolean success = true;
    /**
     * Replaced on every reset; volatile, together with success, so callback threads and the
     * waiting thread see the current latch and outcome.
     */
    private volatile CountDownLatch latch;

    public AdvertiseCallbackHandler() {
        reset();
    }

    /**
     * Releases any thread still waiting on the previous latch; success is already false by then,
     * so that waiter returns false.
     */
    public void reset() {
        CountDownLatch oldLatch = latch;
        success = false;
        latch = new CountDownLatch(1);

        if (oldLatch != null) {
            oldLatch.countDown();
        }
    }

    public boolean awaitSuccess() throws InterruptedException {
        // A timeout without a start callback counts as failure.
        if (!latch.await(128, TimeUnit.MILLISECONDS)) {
            return false;
        }

        return success;
    }

    @Override
    public void onStartFailure(int errorCode) {
        Logger.error("Received Failure: " + errorCode);
        // An already-started error counts as success because advertising is running; any other
        // code gives false.
        success = errorCode == ADVERTISE_FAILED_ALREADY_STARTED;
        latch.countDown();
    }

    @Override
    public void onStartSuccess(AdvertiseSettings settingsInEffect) {
        success = true;
        latch.countDown();
    }
}
