/*
 * One-shot gate built on a CountDownLatch with a count of one: waiters block in awaitIndefinitely
 * or awaitTimeout until release counts it down. Once released, later waits return immediately. A
 * timed wait that expires returns normally without saying whether release happened. Only an
 * interrupted wait replaces the latch, and it first releases any other thread waiting on the old
 * one.
 */
package com.nortafen.apiandroidclient;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LatchWaiter {
    private CountDownLatch latch;

    public LatchWaiter() {
        resetLatch();
    }

    private void awaitInternal(long milliseconds, boolean infinite) throws InterruptedException {
        boolean done = false;

        try{
            if(infinite) {
                this.latch.await();
            } else {
                this.latch.await(milliseconds, TimeUnit.MILLISECONDS);
            }

            done = true;
        } finally {
            if(!done) {
                resetLatch();
            }
        }
    }

    // Releases any waiter on the current latch and starts a fresh one.
    private void resetLatch() {
        release();
        this.latch = new CountDownLatch(1);
    }

    public void awaitIndefinitely() throws InterruptedException {
        awaitInternal(0L, true);
    }

    public void awaitTimeout(long milliseconds) throws InterruptedException {
        awaitInternal(milliseconds, false);
    }

    public void release() {
        if (this.latch != null) {
            this.latch.countDown();
        }
    }
}
