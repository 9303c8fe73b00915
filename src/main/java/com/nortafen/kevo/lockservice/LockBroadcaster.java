/*
 * Turns events published on the lock event bus into local broadcasts for the rest of the app. A
 * small relay object per callback type holds this broadcaster as owner and calls one of its
 * package-private methods. The constructor creates the relays and subscribes the ones it lists, so
 * relaying begins as soon as an instance exists. Most methods build an Intent with a fixed action
 * and send it through LocalBroadcastManager; bolt-position and lock events also update the stored
 * lock's recorded version, and lock events go to NetworkService as well. upgradeTimer is started
 * when an upgrade begins and stopped when one fails.
 */
package com.nortafen.kevo.lockservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;

import com.nortafen.apiandroidclient.NetworkService;
import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.broadcasts.LockPutVersionRequest;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.util.ElapsedTimer;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;
import com.nortafen.b.storage.FirmwareInfo;
import com.nortafen.support.callback.AuthFailedCallback;
import com.nortafen.support.callback.AuthSucceededCallback;
import com.nortafen.support.callback.BundleCallback;
import com.nortafen.support.callback.ConfigCallback;
import com.nortafen.support.callback.CountCallback;
import com.nortafen.support.callback.DeviceMessageCallback;
import com.nortafen.support.callback.ErrorCallback;
import com.nortafen.support.callback.EventBus;
import com.nortafen.support.callback.ExtrasCallback;
import com.nortafen.support.callback.FinishedCallback;
import com.nortafen.support.callback.IntegerCallback;
import com.nortafen.support.callback.KeyPayloadCallback;
import com.nortafen.support.callback.ResultCallback;
import com.nortafen.support.callback.StartedCallback;
import com.nortafen.support.callback.StoppedCallback;
import com.nortafen.support.callback.event.CodeEvent;
import com.nortafen.support.callback.event.ConfigEvent;
import com.nortafen.support.callback.event.CountEvent;
import com.nortafen.support.callback.event.KeyPayloadEvent;
import com.nortafen.support.device.HardwareInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class LockBroadcaster {
    /**
     * Used for LocalBroadcastManager lookups, the vibrator service, LockManager access and
     * starting NetworkService.
     */
    Context context;
    /**
     * The bus given to the constructor; relays are subscribed on it there and the other methods do
     * not use it.
     */
    EventBus lockManager;
    /**
     * Started in broadcastUpgradeBegin and stopped in broadcastUpgradeFailed;
     * UpgradeFailureTimer's onElapsed logs an "Upgrade Failed" analytics event with the device and
     * the elapsed time.
     */
    ElapsedTimer upgradeTimer = new UpgradeFailureTimer(this);
    /**
     * The listener fields hold the relay objects built in the constructor; each relay keeps this
     * broadcaster as owner and forwards its event to one method here.
     */
    KeyPayloadCallback enrollSuccessListener;
    BundleCallback enrollBeginListener;
    ExtrasCallback enrollFailListener;
    StoppedCallback connectListener;
    FinishedCallback disconnectListener;
    DeviceMessageCallback boltPositionListener;
    ResultCallback lockEventListener;
    StartedCallback upgradeBeginListener;
    CountCallback upgradeProgressListener;
    ConfigCallback upgradeSuccessListener;
    ErrorCallback upgradeFailedListener;
    AuthSucceededCallback upgradeCancelListener;
    AuthFailedCallback challengeFailedListener;
    IntegerCallback upcErrorListener;

    /**
     * Relays events from the lock event bus to other components as local broadcasts.
     *
     * @param context            A context from which to fetch system services
     * @param serviceLockManager The event bus to subscribe to
     */
    public LockBroadcaster(Context context, EventBus serviceLockManager) {
        // context is set before any relay is subscribed, because the broadcast methods the relays
        // call read it.
        this.context = context;
        lockManager = serviceLockManager;
        connectListener = new ConnectRelay(this);
        disconnectListener = new DisconnectRelay(this);
        enrollBeginListener = new EnrollBeginRelay(this);
        enrollFailListener = new EnrollFailedRelay(this);
        enrollSuccessListener = new EnrollSuccessRelay(this);
        boltPositionListener = new BoltPositionRelay(this);
        lockEventListener = new LockEventRelay(this);
        upgradeBeginListener = new UpgradeBeginRelay(this);
        upgradeProgressListener = new UpgradeProgressRelay(this);
        upgradeSuccessListener = new UpgradeSuccessRelay(this);
        upgradeFailedListener = new UpgradeFailedRelay(this);
        upgradeCancelListener = new UpgradeCancelRelay(this);
        challengeFailedListener = new ChallengeFailedRelay(this);
        upcErrorListener = new UpcErrorRelay(this);
        // Subscription comes after every relay field is assigned, so the bus only receives fully
        // built listeners.
        lockManager.subscribe(connectListener);
        lockManager.subscribe(disconnectListener);
        lockManager.subscribe(enrollBeginListener);
        lockManager.subscribe(enrollSuccessListener);
        lockManager.subscribe(enrollFailListener);
        lockManager.subscribe(boltPositionListener);
        lockManager.subscribe(lockEventListener);
        lockManager.subscribe(upgradeBeginListener);
        lockManager.subscribe(upgradeProgressListener);
        lockManager.subscribe(upgradeSuccessListener);
        lockManager.subscribe(upgradeFailedListener);
        lockManager.subscribe(upgradeCancelListener);
        lockManager.subscribe(challengeFailedListener);
    }

    /**
     * The connect broadcast carries no extras; receivers learn only that the event happened.
     */
    void broadcastConnect() {
        // send a message to the bus
        Intent messageIntent = new Intent("com.nortafen.kevo.CONNECT_BROADCAST");
        LocalBroadcastManager.getInstance(context).sendBroadcast(messageIntent);

    }

    void broadcastDisconnect() {

        // send a message to the bus
        Intent messageIntent = new Intent("com.nortafen.kevo.DISCONNECT_BROADCAST");
        LocalBroadcastManager.getInstance(context).sendBroadcast(messageIntent);

    }

    /**
     * A null bundle still sends the broadcast, just without extras; a non-null one has its entries
     * copied into the Intent.
     */
    void broadcastEnrollBegin(Bundle extras) {

        // send a message to the bus
        Intent messageIntent = new Intent("com.nortafen.kevo.ENROLL_LOCK_BEGIN_BROADCAST");

        if (extras != null) {
            messageIntent.putExtras(extras);
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(messageIntent);

    }

    /**
     * Used by UpcErrorRelay, which builds its own Intent and needs only the local send.
     */
    void sendBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Copies the enrollment results into extras; getLockId is turned into a String with toString,
     * so a null lock id throws NullPointerException before anything is sent.
     */
    void broadcastEnrollSuccess(KeyPayloadEvent event) {

        LocalBroadcastManager messenger = LocalBroadcastManager.getInstance(context);
        Intent messageIntent = new Intent("com.nortafen.kevo.ENROLL_LOCK_SUCCESS_BROADCAST");
        messageIntent.putExtra("com.nortafen.kevo.LOCK_VERSION_KEY", event.getVersion());
        messageIntent.putExtra("com.nortafen.kevo.LOCK_DEVICE_CERT_KEY", event.getDeviceCert());
        messageIntent.putExtra("com.nortafen.kevo.LOCK_HARDWARE_CERT_KEY", event.getHardwareCert());
        messageIntent.putExtra("com.nortafen.kevo.LOCK_SESSION_CERT_KEY", event.getSessionCert());
        messageIntent.putExtra("com.nortafen.kevo.LOCK_ID_KEY", event.getLockId().toString());
        messageIntent.putExtra("com.nortafen.kevo.LOCK_NONCE", event.getNonce());
        messenger.sendBroadcast(messageIntent);
    }

    /**
     * Same null handling as broadcastEnrollBegin: extras are copied only when the bundle is
     * present, and the broadcast is sent either way.
     */
    void broadcastEnrollFailed(Bundle bundle) {

        // send a message to the bus
        Intent messageIntent = new Intent("com.nortafen.kevo.ENROLL_LOCK_FAIL_BROADCAST");

        if (bundle != null) {
            messageIntent.putExtras(bundle);
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(messageIntent);
    }

    void broadcastUpgradeFailed(CodeEvent error) {
        // send a message to the bus
        LocalBroadcastManager messenger = LocalBroadcastManager.getInstance(context);
        Intent messageIntent;

        // inflate null-object
        if (error == null) {
            // A null event becomes code -1 so the switch below always has a value; -1 then falls
            // to the default case.
            error = new CodeEvent(-1);
        }

        // format event
        switch (error.getCode()) {
            // Code -3 gets its own failure action; every other code, including the -1 used for
            // null, gets the general one. For example, CodeEvent(-3) sends
            // LOCK_UPGRADE_FAILED_SS_BROADCAST and CodeEvent(5) sends
            // LOCK_UPGRADE_FAILED_BROADCAST.
            case -3:
                messageIntent = new Intent("com.nortafen.kevo.LOCK_UPGRADE_FAILED_SS_BROADCAST");
                break;
            default:
                messageIntent = new Intent("com.nortafen.kevo.LOCK_UPGRADE_FAILED_BROADCAST");
                break;

        }

        // Stops the timer started in broadcastUpgradeBegin before receivers hear of the failure.
        upgradeTimer.stop();
        messenger.sendBroadcast(messageIntent);
    }

    void broadcastUpgradeBegin() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.nortafen.kevo.LOCK_UPGRADE_BEGIN_BROADCAST"));
        // The timer starts after the begin broadcast is sent, so it measures from the point
        // receivers were told.
        upgradeTimer.start();
    }

    void broadcastUpgradeProgress(CountEvent event) {
        LocalBroadcastManager messenger = LocalBroadcastManager.getInstance(context);
        Intent messageIntent = new Intent("com.nortafen.kevo.LOCK_UPGRADE_PROGRESS_BROADCAST");
        // The count is passed through unchanged; no scaling or bounds are applied here.
        messageIntent.putExtra("com.nortafen.kevo.LOCK_UPGRADE_PROGRESS_KEY", event.getCount());
        messenger.sendBroadcast(messageIntent);
    }

    /**
     * The ConfigEvent is taken to match the relay's callback, but none of its data goes into the
     * broadcast.
     */
    void broadcastUpgradeSuccess(ConfigEvent event) {
        LocalBroadcastManager messenger = LocalBroadcastManager.getInstance(context);
        Intent messageIntent = new Intent("com.nortafen.kevo.LOCK_UPGRADE_SUCCESS_BROADCAST");
        messenger.sendBroadcast(messageIntent);
    }

    void onUpgradeCancel() {
        // Reached through the AuthSucceededCallback relay: the lock accepted the challenge response.
        Intent messageIntent = new Intent("com.nortafen.kevo.CLIENT_CHALLENGE_RESPONSE_SUCCESS_BROADCAST");
        LocalBroadcastManager.getInstance(context).sendBroadcast(messageIntent);
    }

    /**
     * Reached through ChallengeFailedRelay when the bus reports AuthFailedCallback; the broadcast
     * carries no extras.
     */
    void broadcastChallengeFailed() {
        LocalBroadcastManager messenger = LocalBroadcastManager.getInstance(context);
        Intent messageIntent = new Intent("com.nortafen.kevo.CLIENT_CHALLENGE_RESPONSE_FAILURE_BROADCAST");
        messenger.sendBroadcast(messageIntent);
    }

    void broadcastBoltPosition(HardwareInfo lockInfo) {

        // findLock's result is used without a null check, so a lock with this id must already be
        // in LockManager's store or the next line throws.
        Lock2 serviceLock = LockManager.getInstance(context, new AccountProvider()).findLock(lockInfo.getLockId());

        // check to see if the system's version matches the local version
        String localVersion = serviceLock.getBoltState().toString();
        // A match requires the stored FirmwareInfo's toString to equal the reported version string
        // exactly; any difference, even in case, counts as a change.
        String systemVersion = lockInfo.getDeviceVersion();

        // Only on a mismatch is the new version stored locally and sent to the server with
        // LockPutVersionRequest; when the versions match, no request is made. The bolt-position
        // broadcast below is sent in both cases.
        if (!localVersion.equals(systemVersion)) {
            // set the current firmware version
            serviceLock.setBoltState(new FirmwareInfo(lockInfo.getDeviceVersion(), "", ""));

            // request sync
            LockPutVersionRequest lockPutVersionRequest =
                    new LockPutVersionRequest(lockInfo.getLockId(),
                            lockInfo.getDeviceVersion());

            SocketConnector.executeRequest(context, lockPutVersionRequest);

        }

        Intent messageIntent = new Intent();
        // This action uses the com.nortafen.protocol prefix, not com.nortafen.kevo, and receivers must
        // match it exactly.
        messageIntent.setAction("com.nortafen.protocol.LOCK_GET_BOLT_POSITION_SUCCESS_BROADCAST");
        // The bolt position goes under LOCK_EVENT_KEY, the same key broadcastLockEvent uses for
        // its event value, so receivers read both the same way.
        messageIntent.putExtra("com.nortafen.kevo.LOCK_ID_KEY", lockInfo.getLockId());
        messageIntent.putExtra("com.nortafen.kevo.LOCK_EVENT_KEY", lockInfo.getBoltPosition());

        LocalBroadcastManager.getInstance(this.context).sendBroadcast(messageIntent);
    }

    /**
     * Reports a lock event three ways: posts it to NetworkService with startService, gives a 300
     * ms vibration and logs an analytics event, then sends a local LOCK_EVENT broadcast with the
     * same extras. Unlike broadcastBoltPosition, it overwrites the stored lock's version without
     * comparing, and the lock must already exist because findLock's result is not checked.
     */
    void broadcastLockEvent(HardwareInfo event) {
        // read out data
        String lockId = event.getLockId();
        int lockEvent = event.getBoltPosition();
        int batteryLevel = event.getBatteryLevel();
        String version = event.getDeviceVersion();

        // forward message to the network service
        final Intent messageIntent = new Intent(context, NetworkService.class);
        messageIntent.setAction("com.nortafen.kevo.LOCK_PUT_EVENT_ACTION");

        // build the event parameters
        Bundle postParams = new Bundle();
        postParams.putString("com.nortafen.kevo.LOCK_ID_KEY", lockId);
        postParams.putString("com.nortafen.kevo.LOCK_VERSION_KEY", version);
        postParams.putInt("com.nortafen.kevo.LOCK_BATTERY_KEY", batteryLevel);
        postParams.putInt("com.nortafen.kevo.LOCK_EVENT_KEY", lockEvent);
        // Event time is whole seconds since the epoch; the integer division truncates, so
        // 12345678999 ms becomes 12345678.
        postParams.putLong("com.nortafen.kevo.LOCK_EVENT_TIME_KEY", System.currentTimeMillis() / 1000);

        // try to save edited version
        LockManager manager = LockManager.getInstance(context, new AccountProvider());
        // The stored lock is updated locally only; no LockPutVersionRequest is sent from this
        // method.
        Lock2 serviceLock = manager.findLock(lockId);

        // store the current firmware version
        serviceLock.setBoltState(new FirmwareInfo(event.getDeviceVersion(), "", ""));

        // get the current time
        Calendar gmtCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());

        // get the timezone offset
        Date currentTimeZoneTime = gmtCalendar.getTime();

        // convert the offset to a number
        double timeZoneOffset = TimeZone.getDefault().getOffset(currentTimeZoneTime.getTime()) / 3600000.0;
        // The GMT calendar only supplies the current instant, and a Date has no zone, so the
        // offset is the default zone's offset at that instant, including daylight saving, in hours
        // as a double. For example, 19800000 ms gives 5.5 and -18000000 ms gives -5.0. Receivers
        // look the value up by this exact key string.
        postParams.putDouble("com.nortafen.kevo.LOCK_EVENT_TIMEZONE_OFFEST", timeZoneOffset);

        // complete the message
        messageIntent.putExtras(postParams);

        // start service, request execution
        context.startService(messageIntent);

        // provide some physical feedback
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The duration is in milliseconds, and the platform's Vibrator API requires the VIBRATE
        // permission.
        vibrator.vibrate(300);

        // create an analytics event
        com.crashlytics.android.answers.CustomEvent event1 = new com.crashlytics.android.answers.CustomEvent("Challenge Response");
        // lockEvent is boxed to a Number here, while lock id and version go in as String
        // attributes.
        event1.putCustomAttribute("Type", lockEvent);
        event1.putCustomAttribute("Lock ID", lockId);
        event1.putCustomAttribute("Lock Version", version);
        com.crashlytics.android.answers.Answers.getInstance().logCustom(event1);

        // broadcast event to listeners
        Intent broadcastIntent = new Intent("com.nortafen.kevo.LOCK_EVENT");
        // The same postParams bundle feeds both the service intent and this broadcast, so
        // listeners see the same id, version, battery, event, time and offset values that were
        // sent to the server.
        broadcastIntent.putExtras(postParams);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
    }
}
