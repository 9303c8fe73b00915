/*
 * Follows one lock's state by observing its Lock2 record from LockManager and turning each update
 * into a LockState and ActionState through the inherited update method. onReset registers as an
 * observer once, guarded by started, and onStopped unregisters and clears that guard.
 * performAction sends lock or unlock commands over SocketConnector and immediately reports
 * STARTING. A pending action is read from the lock's KeyInfo, which supplies the state before the
 * action and a progress code.
 */
package com.nortafen.kevo.util;

import android.content.Context;

import com.nortafen.analytics.Observer;
import com.nortafen.apiandroidclient.LockCommand;
import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.broadcasts.RpuCommandRequest;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.lockstore.KeyInfo;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockDetails;
import com.nortafen.lockstore.LockManager;

/**
 * Representation of a lock from the API.
 */
public class LockDevice extends LockStateMachine implements Observer<Lock2> {

    LockDevice(Context context, String identifier, LockStateListener owner) {
        super(context, identifier, owner);
    }

    /**
     * Status 1 maps to LOCKED, 2 to UNLOCKED, and 8, 9 or 10 to JAM. Anything else, including 0,
     * maps to UNKNOWN.
     */
    private LockState mapLockStatus(int status) {
        switch (status) {
            case 1:
                return LockState.LOCKED;
            case 2:
                return LockState.UNLOCKED;
            case 8:
            case 9:
            case 10:
                return LockState.JAM;
            default:
                return LockState.UNKNOWN;
        }
    }

    @Override
    public void onReset() {
        // The started guard keeps repeated resets from adding this observer twice.
        if (!started) {
            started = true;
            Lock2 lockId = LockManager.getInstance(appContext, new AccountProvider()).findLock(identifier);
            // If the lock is not found, started is still set, so no retry happens until onStopped
            // clears it.
            if (lockId != null) {
                lockId.addObserver(this);
            }
        }
    }

    @Override
    public void update(Lock2 lockId) {
        // Updates for other locks are ignored.
        if (lockId.getId().equals(identifier)) {
            LockDetails lock = lockId.getDetails();

            if (lock == null) {
                return;
            }
            int lockStatus = lock.getVersion();

            KeyInfo keyInfo = lock.getKeyInfo();

            // This branch means no action is pending.
            if (keyInfo == null || keyInfo.isNinePlusOne()) {
                // While an action is running and the state is known, a missing KeyInfo is ignored,
                // so the in-progress display is not reset to idle.
                if (!isIdle() && hasKnownState() && keyInfo == null) {
                    return;
                }
                LockState state = mapLockStatus(lockStatus);
                update(state, ActionState.IDLE);
                return;
            }

            // An action is pending on the lock.
            LockState preactionState = mapLockStatus(keyInfo.getMaxKeyCount());
            // Without a recognised starting state, progress cannot be shown, so the update is
            // dropped.
            if (preactionState == LockState.UNKNOWN) {
                return;
            }

            int status = keyInfo.getRemainingKeyCount();

            LockState targetState = mapLockStatus(lockStatus);
            final int maxInProgress = 3;
            final int acting = 4;
            final int success = 5;
            final int failure = 6;
            final int maxStatus = 7;
            // Progress codes 1 to 3 mean STARTING and 4 means ACTING. Codes 5 and 6 end at the
            // target state, with 6 also passed to notifyTick, and 7 means ENDING. Codes such as 0,
            // 8 or negative values change nothing.
            if (status > 0 && status <= maxInProgress) {
                update(preactionState, ActionState.STARTING);
            } else if (status == acting) {
                update(preactionState, ActionState.ACTING);
            } else if (status == success) {
                update(targetState, ActionState.IDLE);
            } else if (status == failure) {
                update(targetState, ActionState.IDLE);
                notifyTick(status);
            } else if (status == maxStatus) {
                update(preactionState, ActionState.ENDING);
            }
        }
    }

    @Override
    protected void performAction(LockState lockState) {
        switch (lockState) {
            case LOCKED:
                SocketConnector.executeRequest(appContext, new RpuCommandRequest(identifier, LockCommand.LOCK));
                break;
            case UNLOCKED:
                SocketConnector.executeRequest(appContext, new RpuCommandRequest(identifier, LockCommand.UNLOCK));
                break;
            default:
                break;
        }

        // STARTING is reported for every requested state, including ones for which no command was
        // sent.
        update(lockState, ActionState.STARTING);
    }

    @Override
    public void onStopped() {
        // Observer removal is repeated here, so a lock that was never found is simply skipped.
        Lock2 lockId = LockManager.getInstance(appContext, new AccountProvider()).findLock(identifier);
        if (lockId != null) {
            lockId.removeObserver(this);
        }

        started = false;
    }

    @Override
    protected void refreshState() {
        setActionState(ActionState.STARTING);
        Lock2 lockId = LockManager.getInstance(appContext, new AccountProvider()).findLock(identifier);
        if (lockId != null) {
            lockId.merge(lockId);
        }
    }
}
