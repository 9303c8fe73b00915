/*
 * Receives the local broadcasts that LockConnection registers it for and writes their data back
 * onto that owner, sharing state through the owner's package-private fields. A permission-verify
 * success becomes a DeviceInfoEvent published on the owner's bus. A firmware fetch success decodes
 * the header and image from Base64 and records the version. The clear-upgrade action nulls all
 * three, so the owner's firmware getters return null until the next fetch.
 */
package com.nortafen.kevo.lockservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.nortafen.apiandroidclient.broadcasts.GetLockFirmwareRequest;
import com.nortafen.apiandroidclient.broadcasts.LockVerifyPermissionRequest;
import com.nortafen.support.callback.PacketSink;
import com.nortafen.support.callback.event.DeviceInfoEvent;

class FirmwareReceiver extends BroadcastReceiver {

    final LockConnection owner;

    FirmwareReceiver(LockConnection owner) {

        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (LockVerifyPermissionRequest.successAction.equals(action)) {

            // get the challenge out of the intent
            String encodedChallenge = intent.getStringExtra("com.nortafen.kevo.LOCK_CHALLENGE_CERT_KEY");
            DeviceInfoEvent event = new DeviceInfoEvent(
                    intent.getStringExtra("com.nortafen.kevo.LOCK_ID_KEY"),
                    encodedChallenge);
            // PacketSink.class is the type the event is published for; LockConnection.sendPacket
            // subscribes its PacketSink callback on this same bus.
            owner.lockManager.publish(PacketSink.class, event);

        } else if (GetLockFirmwareRequest.successAction.equals(action)) {
            // unpack firmware
            Bundle extras = intent.getExtras();

            String headerEncoded = extras.getString("com.nortafen.kevo.LOCK_FIRMWARE_HEADER_KEY");
            // A malformed Base64 string makes Base64.decode throw IllegalArgumentException before
            // the assignment, leaving the previous header in place.
            owner.firmwareHeader = Base64.decode(headerEncoded, Base64.DEFAULT);

            String encodedFirmware = extras.getString("com.nortafen.kevo.LOCK_FIRMWARE_IMAGE_KEY");
            // The header is assigned before the image is decoded, so a failure here leaves a new
            // header next to the old image and version.
            owner.firmwareImage = Base64.decode(encodedFirmware, Base64.DEFAULT);
            owner.firmwareVersion = extras.getString("com.nortafen.kevo.LOCK_VERSION_KEY");

        } else if (action.equals("com.nortafen.kevo.CLEAR_UPGRADE_DATA_BROADCAST")) {
            // All three fields are cleared together so header, image and version from different
            // fetches are not mixed.
            owner.firmwareHeader = null;
            owner.firmwareImage = null;
            owner.firmwareVersion = null;
        }
    }
}
