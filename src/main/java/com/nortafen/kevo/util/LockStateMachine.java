/*
 * Tracks a lock's position and its action phase, reports changes to a weakly held listener and
 * chooses the next action. update() is where state changes take effect. It runs a timeout timer
 * while an action is under way and cancels it when idle. It then either notifies the listener or,
 * for an unknown idle state, calls performPendingAction. Subclasses supply the action, refresh,
 * reset and stop hooks, and set started.
 */
package com.nortafen.kevo.util;

import android.content.Context;

import com.nortafen.analytics.Logger;

import java.lang.ref.WeakReference;
import java.util.Timer;

public abstract class LockStateMachine {

    protected Context appContext;
    protected String identifier;
    /**
     * The listener is held weakly, so it can be garbage-collected. After that, no notifications go
     * out and no timer is scheduled.
     */
    private WeakReference<LockStateListener> listener;
    private Timer timer;
    private volatile LockState lockState;
    private volatile ActionState actionState;

    protected volatile boolean started = false;

    public LockStateMachine(Context appContext, String identifier, LockStateListener listener) {
        super();
        this.identifier = identifier;
        // Only the application context is kept, so the machine does not hold on to the Context
        // passed in.
        this.appContext = appContext.getApplicationContext();
        this.listener = new WeakReference<>(listener);
    }

    private LockState invert(LockState state) {
        switch (state) {
            case UNLOCKED:
                return LockState.LOCKED;
            case LOCKED:
                return LockState.UNLOCKED;
            default:
                return state;
        }
    }

    /**
     * Any running timer is replaced. The delay is read from the listener at scheduling time. For
     * example, a timeout of 10000 makes TimeoutTask call notifyTick(6) once, 10 s later.
     */
    private void scheduleTimer() {
        if (timer != null) {
            cancelTimer();
        }

        LockStateListener listener = this.listener.get();
        if (listener != null) {
            int waitDurationMillis = listener.getTimeoutMillis();
            timer = new Timer();
            timer.schedule(new TimeoutTask(this), waitDurationMillis);
        }
    }

    /**
     * The timer is cleared even if cancel throws. The exception is only logged.
     */
    private void cancelTimer() {
        try {
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            Logger.logFailure("error: ", e);
        }
        timer = null;
    }

    private void notifyListener() {
        final LockStateListener listener = this.listener.get();
        if (listener != null) {
            listener.onStateChanged(lockState, actionState);
        }
    }

    public abstract void onReset();
    public abstract void onStopped();

    void notifyTick(int count) {
        final LockStateListener listener = this.listener.get();
        if (listener != null) {
            listener.onTick(count);
        }
    }

    public void setActionState(ActionState action) {
        update(lockState, action);
    }

    protected abstract void performAction(LockState action);

    public void update(LockState lockState, ActionState actionState) {
        // A call with the same lock state and action state as before does nothing, so it neither
        // reschedules the timer nor notifies the listener.
        if (this.lockState != lockState || this.actionState != actionState) {
            this.lockState = lockState;
            this.actionState = actionState;

            if (isIdle()) {
                cancelTimer();
            } else {
                scheduleTimer();
            }

            // UNKNOWN with IDLE skips the listener and calls performPendingAction, which refreshes
            // if the machine has started. For example, resetState cancels the timer and then
            // triggers refreshState. Every other combination notifies the listener.
            if (!hasKnownState() && isIdle()) {
                performPendingAction();
            } else {
                notifyListener();
            }
        }
    }

    protected abstract void refreshState();

    public boolean isStarted() {
        return started;
    }

    /**
     * Nothing happens unless the machine has started and is idle. LOCKED and UNLOCKED request the
     * opposite state, JAM requests UNLOCKED, and UNKNOWN asks the subclass to refresh.
     */
    public void performPendingAction() {
        if (isStarted() && isIdle()) {
            switch (lockState) {
                case UNLOCKED:
                case LOCKED:
                    LockState action = invert(lockState);
                    performAction(action);
                    break;
                case JAM:
                    performAction(LockState.UNLOCKED);
                    break;
                case UNKNOWN:
                    refreshState();
                    break;
            }
        }
    }

    /**
     * The subclass reset runs before the state drops to UNKNOWN/IDLE, so that update sees whatever
     * onReset changed.
     */
    public void resetState() {
        onReset();
        update(LockState.UNKNOWN, ActionState.IDLE);
    }

    public void stop() {
        cancelTimer();
        onStopped();
    }

    /**
     * restart first cancels the timer and calls the stop hook, then resets, which may refresh
     * right away if started is still true.
     */
    public void restart() {
        stop();
        resetState();
    }

    boolean hasKnownState() {
        return lockState != LockState.UNKNOWN;
    }

    boolean isIdle() {
        return actionState == ActionState.IDLE;
    }
}
