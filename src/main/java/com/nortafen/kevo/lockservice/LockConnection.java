package com.nortafen.kevo.lockservice;

import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.broadcasts.GetLockFirmwareRequest;
import com.nortafen.apiandroidclient.broadcasts.LockVerifyPermissionRequest;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.network.EkeyExpiredRequest;
import com.nortafen.lockstore.CertificateStore;
import com.nortafen.lockstore.DatabaseManager;
import com.nortafen.lockstore.ServerCertificateStore;
import com.nortafen.lockstore.SharedPreferencesStore;
import com.nortafen.support.callback.EventBus;
import com.nortafen.support.callback.PacketSink;
import com.nortafen.support.crypto2.SecureDevice;
import com.nortafen.support.keytype.KeyType;
import com.nortafen.support.keytype.KeyTypeCustom;
import com.nortafen.support.session.CommandQueue;

/**
 * Supplies firmware data, certificates and the key state to the lock protocol
 * and forwards its packets to the server.
 */
public class LockConnection extends CertificateStore implements SecureDevice {

    final private AccountSource apiClient;
    String firmwareVersion;
    byte[] firmwareHeader;
    byte[] firmwareImage;
    EventBus lockManager;
    private KeyType interactionState;
    private ServerCertificateStore keyHolder;

    /**
     * @param context            The context used for broadcasts and storage
     * @param serviceLockManager The event bus of the lock protocol
     */
    public LockConnection(Context context, EventBus serviceLockManager) {
        super(context);
        // create the shared database manager instance
        DatabaseManager.getInstance(this.context, new AccountProvider());
        this.lockManager = serviceLockManager;
        // apiClient is still null while receivers register, so getAccount returns null until the
        // constructor finishes.
        registerReceivers();
        apiClient = new AccountProvider();
    }

    /**
     * Called when the bus reports a new key type. The state must be non-null because its class and
     * code are logged.
     */
    void setInteractionState(KeyType state) {
        synchronized (this) {
            Logger.logError("New Interaction State: " + state.getClass().getName() + " w/ " + state.getCode());
            interactionState = state;
        }
    }

    private void registerReceivers() {

        // Create an intent filter for the challenge and firmware messages.
        IntentFilter filter = new IntentFilter();

        // Add actions we support to perform
        filter.addAction(LockVerifyPermissionRequest.successAction);
        filter.addAction(GetLockFirmwareRequest.successAction);

        // receiver actions
        filter.addAction("com.nortafen.kevo.CLEAR_UPGRADE_DATA_BROADCAST");

        // Obtain an instance of the
        // LocalBroadcastManager (singleton) and register
        // the BroadcastReceiver with the LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context).registerReceiver(new FirmwareReceiver(this), filter);

        // listen for changes of the interaction state
        ChallengeResponseListener challengeResponseListener = new ChallengeResponseListener(this);
        lockManager.subscribe(challengeResponseListener);
    }

    @Override
    public void sendPacket(String lockId, String mobileId, byte[] payload, PacketSink callback) {
        // The payload is sent as Base64 without line breaks. The callback is subscribed to the bus
        // after the request is executed.
        EkeyExpiredRequest offlinePost = new EkeyExpiredRequest(lockId, mobileId, Base64.encodeToString(payload, 0, payload.length, Base64.NO_WRAP));
        SocketConnector.executeRequest(context, offlinePost);
        lockManager.subscribe(callback);
    }

    @Override
    public byte[] getFirmwareImage() {
        return firmwareImage;
    }

    @Override
    public byte[] getFirmwareHeader() {
        return firmwareHeader;
    }

    @Override
    public String getVersion() {
        return firmwareVersion;
    }

    @Override
    public int getCounter() {
        return 900;
    }

    @Override
    public KeyType getKeyType() {

        // Defaults to KeyTypeCustom with code 16 until the bus reports a state.
        if (interactionState == null) {
            interactionState = new KeyTypeCustom((byte) 16);
        }

        return interactionState;

    }

    @Override
    public CommandQueue getState() {
        return null;
    }

    @Override
    public byte[] getPublicKey() {

        // The key holder is built on first use and reused afterwards. It is backed by preferences
        // named ServerCertificateStore.
        if (keyHolder == null) {
            String keyHolderName = ServerCertificateStore.class.getSimpleName();
            keyHolder = new ServerCertificateStore(new SharedPreferencesStore(context, keyHolderName));
        }
        String base64Cert = keyHolder.getServerPublicCert();
        // The stored certificate is Base64.
        return Base64.decode(base64Cert, Base64.DEFAULT);
    }

    @Override
    protected AccountSource getAccount() {
        return apiClient;
    }

}
