package com.nortafen.kevo.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nortafen.kevo.util.ActionState;
import com.nortafen.kevo.util.LockState;

/**
 * Intent mapper class to wrap a <code>BluetoothLockController</code> instance.
 */
class LockEventReceiver extends BroadcastReceiver {

    // Owner of this receiver.
    final BluetoothLockController outer;

    // Whether a result has been handled since the last connection.
    boolean handling;

    /**
     * @param outer Owner of this receiver.
     */
    LockEventReceiver(BluetoothLockController outer) {
        this.outer = outer;
    }

    /**
     * handling is cleared on every connect. A disconnect before any result reports UNKNOWN once. A
     * lock event or a challenge failure marks the result as handled, so a later disconnect changes
     * nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "com.nortafen.kevo.LOCK_EVENT":
            case "com.nortafen.protocol.LOCK_GET_BOLT_POSITION_SUCCESS_BROADCAST":
                handling = true;
                outer.handleIntent(intent);
                break;
            case "com.nortafen.kevo.CONNECT_BROADCAST":
                outer.connectionLogger.stop();
                // While the pending command is 18, as stored by refreshState, the action state
                // stays STARTING instead of becoming ACTING.
                if (outer.lastCommand != 18) {
                    outer.setActionState(ActionState.ACTING);
                }
                handling = false;
                break;
            case "com.nortafen.kevo.DISCONNECT_BROADCAST":
                if (!handling) {
                    // Assume the state is unknown if we cannot communicate with the device.
                    outer.update(LockState.UNKNOWN, ActionState.IDLE);
                    handling = true;
                }
                break;
            case "com.nortafen.kevo.CLIENT_CHALLENGE_RESPONSE_FAILURE_BROADCAST":
                outer.update(LockState.UNKNOWN, ActionState.IDLE);
                handling = true;
                break;
        }
    }
}
