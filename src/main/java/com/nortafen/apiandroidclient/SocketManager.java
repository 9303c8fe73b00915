/*
 * Starts and stops a retry timer around one SocketReconnector. start does nothing while already
 * running, and stop always cancels the timer and disconnects the socket, even if start never ran.
 */
package com.nortafen.apiandroidclient;

import android.content.Context;

public class SocketManager {
    SocketReconnector socketManager;
    private BackoffTimer timer;
    private boolean running;

    public SocketManager(Context context, final MessageListener messageListener) {
        socketManager = new SocketReconnector(context, messageListener);
    }

    private void startTimer() {
        if (timer == null) {
            timer = new BackoffTimer();
            timer.scheduleAtFixedRate(new RetryTask(this), 0, 500);
        }
    }

    private void stopTimer() {
        try {
            // When start never ran, timer is null and the resulting exception is swallowed, so
            // disconnect still runs.
            timer.cancel();
        } catch (Exception ignored) {
            //ignore
        }
        timer = null;
        socketManager.disconnect();
    }

    public boolean isConnected(){
        return socketManager.isConnected();
    }

    public void start() {
        synchronized (this) {
            if (!running) {
                running = true;
                startTimer();
            }
        }
    }

    public void stop() {
        synchronized (this) {
            running = false;
            stopTimer();
        }
    }

}
