package com.nortafen.kevo.lockupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nortafen.apiandroidclient.broadcasts.GetLockFirmwareRequest;

class DownloadReceiver extends BroadcastReceiver {
	final DownloadFragment fragment;
	DownloadReceiver(DownloadFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

        // Only successAction moves on. Every other action, failAction included, shows the
        // download failed alert.
        if (GetLockFirmwareRequest.successAction.equals(action)) {
        	fragment.dispatchSave(null);
        } 
        // any other result means the download failed
        else {
        	fragment.showDownloadFailedAlert();
        }
	}

}
