/*
 * Runs a started service whose work happens on one background thread: onCreate starts a
 * HandlerThread and a ServiceHandler on its looper, each onStartCommand posts the incoming Intent
 * to that handler, and the handler calls dispatchIntent, which drops null or action-less intents
 * before the subclass's handleIntent sees them. Because every intent goes through the same looper,
 * handleIntent calls run one at a time in arrival order. Subclasses call updateForeground to show
 * or remove the notification built from a NotificationConfig, and the foreground flag records the
 * last request.
 */
package com.nortafen.support.bluetooth.foreground;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

public abstract class ForegroundService extends Service {
    /**
     * Set after each start or stop request even when the platform call threw, so it reflects what
     * was requested rather than what succeeded.
     */
    protected boolean foreground;
    private String threadName;

    public ForegroundService(String threadName) {
        this.threadName = threadName;
    }

    private volatile Handler handler;
    private volatile Looper looper;

    private void startForegroundNotification(int id, Notification notification) {
        try {
            startForeground(id, notification);
        } catch (Exception e) {
            // Failures are ignored
        }
        foreground = true;
    }

    private void stopForegroundNotification() {
        try {
            stopForeground(true);
        } catch (Exception e) {
            // Failures are ignored
        }
        foreground = false;
    }

    protected void stopSelfNow() {
        this.stopSelf();
    }

    // Based on configuration settings, display or not display a foreground notification.
    protected void updateForeground(boolean displayNotification,
                                    NotificationConfig notificationConfig) {
        // Any missing piece (flag off, no config, no provider) removes the foreground notification
        // instead of starting one.
        if (!displayNotification) {
            stopForegroundNotification();
            return;
        }

        if(notificationConfig == null) {
            stopForegroundNotification();
            return;
        }

        NotificationProvider notificationProvider = notificationConfig.getProvider();
        if(notificationProvider == null) {
            stopForegroundNotification();
            return;
        }

        Notification notification = notificationProvider.createNotification(this);
        int notificationId = notificationConfig.getNotificationId();
        startForegroundNotification(notificationId, notification);
    }

    protected abstract void handleIntent(Intent intent);

    protected void dispatchIntent(Intent intent) {
        // A sticky restart can deliver a null Intent, which is dropped here.
        if(intent == null) return;
        if(intent.getAction() == null) return;
        this.handleIntent(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        try {
            super.onCreate();
        } catch (Exception e) {
            // Failures are ignored
        }

        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        looper = thread.getLooper();
        handler = new ServiceHandler(this, looper);
    }

    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            // Failures are ignored
        }

        // Looper.quit discards messages still queued, so intents not yet handled are dropped when
        // the service is destroyed.
        if(looper != null) looper.quit();
    }

    public void onStart(Intent intent, int startId) {
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        handler.sendMessage(msg);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);

        // This service restarts if it gets terminated unexpectedly
        return START_STICKY;
    }

}
