package com.nortafen.kevo.integrations;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.wearable.ab;
import com.google.android.gms.wearable.j;
import com.google.android.gms.wearable.k;
import com.google.android.gms.wearable.l;
import com.google.android.gms.wearable.o;
import com.google.android.gms.wearable.p;
import com.google.android.gms.wearable.s;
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
public class WearListenerService extends ab {

    /**
     * Acts only on items whose URI contains "/kevo/register/"; every other changed data item is
     * ignored.
     */
    private void handleRegister(l item) {
        Uri uri = item.b();
        if (!uri.toString().contains("/kevo/register/")) {
            return;
        }

        o dataMap = p.a(item).a();

        String deviceId = dataMap.c(WearSyncManager.DEVICE_ID_KEY);
        String deviceName = dataMap.c(WearSyncManager.DEVICE_NAME_KEY);
        String deviceCertificate = dataMap.c(WearSyncManager.PUBLIC_CERTIFICATE_KEY);
        long validTo = dataMap.b(WearSyncManager.DEVICE_EXPIRY_KEY);

        CertificateManager certManager = CertificateManager.getInstance(this, new AccountProvider());
        // A device that already has a certificate is only given a new expiry and the "wear" tag,
        // then resynced; no server request is made.
        Certificate cert = certManager.findCertificate(deviceId);
        if (cert != null) {
            cert.setValidTo(validTo);
            cert.setUuid("wear");
            certManager.addCertificate(cert);
            WearSyncManager.getInstance(this).syncWithWear();
            Logger.logError("Expiring on " + validTo);
        } else {
            // An unknown device is sent to the server as a new certificate request, using the same
            // "wear" tag as the known-device path.
            SocketConnector.executeRequest(this, new CertificateRequest(deviceId, deviceName, deviceCertificate, "wear"));
        }
    }

    @Override
    public void a(k dataEventBuffer) {
        for (j event : com.google.android.gms.common.data.f.a(dataEventBuffer)) {

            // Only events with type code 1 reach handleRegister; every other type is dropped.
            switch (event.c()) {
                case 1:
                    handleRegister(event.b());
                    break;
                default:
                    break;
            }

        }
        dataEventBuffer.e_();
    }

    @Override
    public void a(s messageEvent) {
        //launch the settings activity.
        if (messageEvent.a().equals(WearSyncManager.SETTINGS_MESSAGE)) {
            try {
                // The account is loaded only as a login check; if it throws, the settings screen
                // is not opened.
                KevoAccountManager.getAccount(getApplicationContext());
                Intent intent = new Intent(this, WearSettingsActivity.class);
                // NEW_TASK is required because a service, not an activity, starts this; CLEAR_TOP
                // brings an open settings screen forward instead of stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } catch (AccountLoadException e) {
                Logger.logError("Wearable setup requires login.");
            }
        }
    }
}
