/*
 * Drives a lock over Bluetooth on top of LockStateMachine: requests become command bytes that are
 * stored, published on the application's EventBus and followed by a scan that opens the
 * connection. LockEventReceiver, registered on the local broadcast bus, routes connect, disconnect
 * and bolt-event intents back into handleIntent and update. onReset must run before any command,
 * since sendCommand does nothing until started is true, and onStopped undoes it. The receiver
 * reads lastCommand on connect to decide whether to show ACTING.
 */
package com.nortafen.kevo.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.util.ActionState;
import com.nortafen.kevo.util.ElapsedTimer;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.kevo.util.LockState;
import com.nortafen.kevo.util.LockStateListener;
import com.nortafen.kevo.util.LockStateMachine;
import com.nortafen.lockstore.LockManager;
import com.nortafen.b.storage.BoltStateRecord;
import com.nortafen.support.bluetooth.exceptions.ConfigurationException;
import com.nortafen.support.bluetooth.service.ServiceLauncher;
import com.nortafen.support.callback.EventBus;
import com.nortafen.support.callback.KeyEventCallback;
import com.nortafen.support.callback.event.KeyEvent2;
import com.nortafen.support.keytype.KeyTypeCustom;

import java.util.Date;
import java.util.UUID;

public class BluetoothLockController extends LockStateMachine {

    // Measurement start of the connection process.
    ElapsedTimer connectionLogger = new ConnectionAnalytics();

    // Receiver which filters and unwraps local broadcast intents, translating them into action
    // state updates.
    private BroadcastReceiver receiver;

    // Intent filter which sets which local broadcasts this class reacts to.
    private IntentFilter filter;

    // The last command being sent.
    byte lastCommand;

    /**
     * Builds the receiver and filter but registers nothing, so broadcasts sent before onReset are
     * missed.
     */
    BluetoothLockController(Context appContext, String lockId,
                            LockStateListener boltStateListener) {
        super(appContext, lockId, boltStateListener);

        receiver = new LockEventReceiver(this);
        filter = new IntentFilter();
        filter.addAction("com.nortafen.kevo.LOCK_EVENT");
        filter.addAction("com.nortafen.kevo.CONNECT_BROADCAST");
        filter.addAction("com.nortafen.kevo.DISCONNECT_BROADCAST");
        filter.addAction("com.nortafen.protocol.LOCK_GET_BOLT_POSITION_SUCCESS_BROADCAST");
        filter.addAction("com.nortafen.kevo.KEY_PRESENT_SUCCESS_BROADCAST");
        filter.addAction("com.nortafen.kevo.CLIENT_CHALLENGE_RESPONSE_FAILURE_BROADCAST");

    }

    /**
     * The started guard keeps repeated resets from registering the same receiver twice.
     */
    @Override
    public void onReset() {
        if (!started) {
            started = true;
            LocalBroadcastManager.getInstance(appContext).registerReceiver(receiver, filter);
        }
    }

    /**
     * UNLOCKED sends command 20 and LOCKED sends 19; other states send nothing but still move to
     * STARTING, as does a command dropped while stopped.
     */
    @Override
    protected void performAction(LockState startingState) {
        switch (startingState) {
            case UNLOCKED:
                sendCommand((byte) 20);
                break;
            case LOCKED:
                sendCommand((byte) 19);
                break;
        }
        update(startingState, ActionState.STARTING);
    }

    /**
     * Only a running controller stops its scan and stores 16; the flag reset and unregistering run
     * in every case.
     */
    @Override
    public void onStopped() {
        if (started) {
            try {
                ServiceLauncher.stopScan(appContext);
            } catch (ConfigurationException e) {
                Log.wtf("error", e);
            }
            storeCommand((byte) 16);
        }
        started = false;
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver);
    }


    /**
     * Acts when no lock id is set or when the intent's lock id extra matches. Codes 1, 2, 9 and 10
     * map to LOCKED, UNLOCKED, JAM and JAM, each with IDLE; any other code except -1 is only
     * recorded. For example, code 2 for lock X gives update(UNLOCKED, IDLE), a record of 2 with
     * the current time on X, and a new scan of X with the flag true.
     */
    void handleIntent(Intent intent) {
        if (identifier == null || identifier.equals(intent.getStringExtra("com.nortafen.kevo.LOCK_ID_KEY"))) {
            final int lockState = intent.getIntExtra("com.nortafen.kevo.LOCK_EVENT_KEY", -1);
            if (lockState != -1) {
                ActionState nextAction = ActionState.IDLE;
                switch (lockState) {
                    case 1:
                        update(LockState.LOCKED, nextAction);
                        break;
                    case 2:
                        update(LockState.UNLOCKED, nextAction);
                        break;
                    case 9:
                    case 10:
                        update(LockState.JAM, nextAction);
                        break;
                }
                // Recording and rescanning need a lock id that parses as a UUID.
                if (identifier != null) {
                    BoltStateRecord record = new BoltStateRecord(lockState,
                            new Date(System.currentTimeMillis()));
                    LockManager.getInstance(appContext, new AccountProvider())
                            .findLock(identifier).setDetails(record);
                    try {
                        ServiceLauncher.startScan(appContext, UUID.fromString(identifier), true);
                    } catch (ConfigurationException e) {
                        Log.wtf("error", e);
                    }
                }
            }
            // Runs for every matching intent, even one without an event code.
            storeCommand((byte) 18);
        }
    }

    /**
     * Because lastCommand becomes 18, the receiver's connect handling leaves the state at STARTING
     * rather than ACTING.
     */
    @Override
    protected void refreshState() {
        setActionState(ActionState.STARTING);
        sendCommand((byte) 18);
    }

    /**
     * Returns false and does nothing when not started. Otherwise it times the connection, stores
     * the command, and runs an admin scan when there is no lock id or a scan for this lock's UUID
     * when there is one.
     */
    private boolean sendCommand(byte command) {
        boolean fired = false;
        if (started) {
            connectionLogger.start();
            storeCommand(command);
            try {
                if (identifier == null) {
                    ServiceLauncher.startAdminScan(appContext);
                } else {
                    ServiceLauncher.startScan(appContext, UUID.fromString(identifier), false);
                }
            } catch (ConfigurationException e) {
                Log.wtf("error", e);
            }
            fired = true;
        }
        return fired;
    }

    /**
     * Stores and publishes the byte under one lock so the field and the event stay paired; the
     * application context must be a KevoApplication or the cast throws.
     */
    private void storeCommand(byte command) {
        synchronized (this) {
            lastCommand = command;

            EventBus callback = ((KevoApplication) appContext.getApplicationContext())
                    .getBleState();
            callback.publish(KeyEventCallback.class, new KeyEvent2(new KeyTypeCustom(lastCommand)));
        }
    }
}
