/*
 * One-shot TimerTask scheduled by KevoApplication.startTimer. When it fires, it marks the app
 * timer as expired, drops the account listeners, clears the shared icon cache and then subscribes
 * to movement events. cancel() and the subscription step share this task's lock, so a cancel made
 * first stops the subscription and a cancel made later disposes it.
 */
package com.nortafen.kevo.util;

import java.util.TimerTask;

import io.reactivex.disposables.Disposable;

class DelayedStartTask extends TimerTask {
    DelayedStartTask(KevoApplication app) {
        super();
        this.app = app;
    }
    final KevoApplication app;
    private Disposable subscription;
    private boolean cancelled;

    @Override
    public synchronized boolean cancel() {
        // Set before disposing so that a run() which has not yet entered its synchronized block
        // sees it and skips subscribing.
        cancelled = true;
        if(subscription != null) {
            subscription.dispose();
        }
        return super.cancel();
    }

    @Override
    public void run() {
        app.timerExpired = true;
        app.disableListeners();
        CachedIcon.clearSharedCache();
        // The steps above run even after a cancel; only the subscription is guarded by the flag.
        synchronized (this) {
            if(!cancelled) {
                subscription =
                        app.sensorHelper.observeMovement()
                                .subscribe(new BleStateConsumer(this));
            }
        }
    }
}
