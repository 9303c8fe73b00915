/*
 * A service that receives data changes and messages from the wearable. Registration items carry a
 * device id, name, certificate and expiry. A known certificate gets its expiry and uuid updated,
 * is stored again and triggers a full sync. An unknown one is sent as a new certificate request. A
 * message on the settings path opens the settings screen only when an account loads.
 */
package com.nortafen.kevo.integrations;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.wearable.WearableListenerService;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.kevo.activities.WearSettingsActivity;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.network.CertificateRequest;
import com.nortafen.kevo.util.KevoAccountManager;
import com.nortafen.lockstore.Certificate;
import com.nortafen.lockstore.CertificateManager;
import com.nortafen.analytics.Logger;

/**
 * Listens for messages and changes to the data map from connected Android wearables.
 */
public class WearListenerService extends WearableListenerService {

    private void handleRegister(DataItem item) {
        Uri uri = item.getUri();
        // Any other data item, such as status or permission items, is ignored here.
        if (!uri.toString().contains("/kevo/register/")) {
            return;
        }

        DataMap dataMap = DataMapItem.fromDataItem(item).getDataMap();

        String deviceId = dataMap.getString(WearSyncManager.DEVICE_ID_KEY);
        String deviceName = dataMap.getString(WearSyncManager.DEVICE_NAME_KEY);
        String deviceCertificate = dataMap.getString(WearSyncManager.PUBLIC_CERTIFICATE_KEY);
        // getLong yields 0 when the expiry key is missing.
        long validTo = dataMap.getLong(WearSyncManager.DEVICE_EXPIRY_KEY);

        CertificateManager certManager = CertificateManager.getInstance(this, new AccountProvider());
        Certificate cert = certManager.findCertificate(deviceId);
        if (cert != null) {
            cert.setValidTo(validTo);
            // The uuid is set to the fixed string wear, the same string passed as the last
            // CertificateRequest argument below.
            cert.setUuid("wear");
            certManager.addCertificate(cert);
            // The sync re-pushes every certificate, so the wearable receives the new expiry.
            WearSyncManager.getInstance(this).syncWithWear();
            Logger.logError("Expiring on " + validTo);
        } else {
            SocketConnector.executeRequest(this, new CertificateRequest(deviceId, deviceName, deviceCertificate, "wear"));
        }
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        // Events are frozen so that they stay valid after the buffer is released at the end; only
        // events of type 1 are handled.
        for (DataEvent event : com.google.android.gms.common.data.FreezableUtils.freezeIterable(dataEventBuffer)) {

            switch (event.getType()) {
                case 1:
                    handleRegister(event.getDataItem());
                    break;
                default:
                    break;
            }

        }
        dataEventBuffer.release();
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        //launch the settings activity.
        if (messageEvent.getPath().equals(WearSyncManager.SETTINGS_MESSAGE)) {
            try {
                // Called only to check that an account loads; its result is discarded, and a
                // failure just logs.
                KevoAccountManager.getAccount(getApplicationContext());
                Intent intent = new Intent(this, WearSettingsActivity.class);
                // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP reuses
                // an open settings screen instead of stacking another.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } catch (AccountLoadException e) {
                Logger.logError("Wearable setup requires login.");
            }
        }
    }
}
