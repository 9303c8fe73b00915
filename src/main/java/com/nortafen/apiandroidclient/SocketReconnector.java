/*
 * Keeps a single WebSocket open and reconnects with backoff. connect creates the timer and either
 * sends a message over the open socket or schedules a ReconnectTask. A LatchWaiter marks the
 * pending attempt, so at most one attempt is scheduled at a time. The task's setSocket call either
 * installs the new open socket or resets the connection. disconnect cancels the timer, releases
 * the latch and closes the socket.
 */
package com.nortafen.apiandroidclient;

import android.content.Context;

import com.koushikdutta.async.http.WebSocket;
import com.nortafen.analytics.Logger;

public class SocketReconnector {
    Context context;
    MessageListener listener;

    private BackoffTimer timer;

    /**
     * Backoff step passed to the timer; it advances with each scheduled attempt and returns to 0
     * on a rejected socket, a BackoffException or a disconnect.
     */
    private int retryCount = 0;
    private WebSocket socket = null;
    /**
     * Latch for the in-flight attempt, released by ReconnectTask.run, by a scheduling failure or
     * by disconnect.
     */
    LatchWaiter reconnectTask;


    public SocketReconnector(Context context, final MessageListener messageListener)  {
        this.context = context;
        listener = messageListener;
    }

    final void setSocket(WebSocket newSocket) {
        if(newSocket == null || !newSocket.isOpen()) {
            resetConnection();
            return;
        }

        // Closing the previous socket first leaves at most one socket open.
        closeSocket();
        socket = newSocket;

        try {
            socket.setStringCallback(new SocketMessageForwarder(this));
        } catch (Exception e) {
            Logger.logFailure("Got a bad socket, closing.", e);
            resetConnection();
            return;
        }
    }

    /**
     * Holds the monitor while waiting for the previous attempt's latch. It schedules a new attempt
     * only if still disconnected and the timer exists, so once disconnect nulls the timer, no
     * attempt is scheduled.
     */
    private void startReconnect() {
        synchronized (this) {
            try {
                if (reconnectTask != null) {
                    reconnectTask.awaitIndefinitely();
                    reconnectTask = null;
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }

            if (!isConnected() && timer != null) {
                reconnectTask = new LatchWaiter();
                try {
                    scheduleTimer();
                } catch (BackoffException e) {
                    retryCount = 0;
                    // Releasing on either failure keeps the next startReconnect from waiting
                    // forever on an attempt that was never scheduled.
                    reconnectTask.release();
                    Logger.logError(e.getMessage() + "| Resetting connection retry count.");
                } catch (Exception e) {
                    Logger.logError("Open WebSocket Failed: " + e.getMessage());
                    reconnectTask.release();
                }
            }
        }
    }

    /** Calls Synchronized **/
    private void scheduleTimer() throws BackoffException {

        synchronized (this) {
            // retryCount++ passes the current step and then advances it: 0 on the first attempt, 1
            // on the next; 1000 * 60 * 15 evaluates to 900000.
            timer.scheduleWithBackoff(new ReconnectTask(this), retryCount++, 1000 * 60 * 15);
        }
    }

    private void resetConnection() {
        retryCount = 0;
        closeSocket();
    }

    private void closeSocket() {
        if (socket != null)
            socket.close();
        socket = null;
    }

    private void ensureTimer() {
        synchronized (this) {
            if (timer == null) {
                timer = new BackoffTimer();
            }
        }
    }

    private void cancelTimer() {
        synchronized (this) {
            if (timer != null) {
                try {
                    timer.cancel();
                } catch (Exception ignored) {
                }
                timer = null;
            }
        }
    }

    public boolean isConnected(){
        return  socket != null && socket.isOpen();
    }

    public void connect() {
        synchronized (this) {
            ensureTimer();
            if (isConnected()) {
                socket.send("kevo");
            } else {
                startReconnect();
            }
        }
    }

    public void disconnect() {
        synchronized (this) {
            // The timer is cancelled before the latch is released, so a waiting startReconnect
            // finds timer null and schedules nothing.
            cancelTimer();
            if (reconnectTask != null) {
                reconnectTask.release();
            }
            resetConnection();
        }
    }

}
