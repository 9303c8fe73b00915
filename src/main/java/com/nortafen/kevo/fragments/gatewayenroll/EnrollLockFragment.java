/*
 * Shows the lock-enrollment instruction video and listens on the in-process broadcast bus for the
 * begin-enrollment action. When that action arrives, the receiver pauses the video and dispatches
 * a save. The receiver is registered each time the view is created and unregistered when the view
 * is destroyed, so it reacts only while the layout exists.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.VideoInstructionFragment;

public class EnrollLockFragment extends VideoInstructionFragment {

    private LocalBroadcastManager localBroadcastManager = null;
    /**
     * Built once per fragment instance, so the same receiver object is registered and unregistered
     * when the view is recreated.
     */
    private BroadcastReceiver receiver = new EnrollLockReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        localBroadcastManager = LocalBroadcastManager.getInstance(inflater.getContext());

        IntentFilter intentFilter = new IntentFilter("com.nortafen.kevo.ENROLL_LOCK_BEGIN_BROADCAST");
        localBroadcastManager.registerReceiver(receiver, intentFilter);

        return inflater.inflate(R.layout.fragment_gateway_enroll_lock, container, false);
    }

    @Override
    public void onDestroyView() {
        // The manager is assigned only in onCreateView, so unregistering is skipped if no view was
        // ever created.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }


}
