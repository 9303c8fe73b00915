/*
 * Receives lock state callbacks for the dashboard and turns them into UI changes. onStateChanged
 * logs each update; when an app context exists, it also broadcasts the update and posts a
 * LockStateUpdateTask to the main looper, which calls updateLockButton and then
 * updateOperationState. onTick shows a one-time status dialog at tick six. The dashboard's
 * initialized flag guards that dialog, and DialogDismissListener clears the flag again.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.nortafen.analytics.Logger;
import com.nortafen.kevo.R;
import com.nortafen.kevo.util.ActionState;
import com.nortafen.kevo.util.LockState;
import com.nortafen.kevo.util.LockStateListener;

class LockUpdateHandler implements LockStateListener {

    final LockDashboard dashboard;

    LockUpdateHandler(LockDashboard dashboard) {
        this.dashboard = dashboard;
    }

    /**
     * Picks the dialog message. Both flags true gives the proximity-enabled text. Otherwise the
     * location text is formatted with a version-dependent description (the M string from API 23
     * up) plus a more-info string.
     */
    private String buildStatusText(boolean kevoPlusEnabled, boolean isHighGradeLock, int sdkInt) {
        String description;
        String status;
        String moreInfo;
        if (kevoPlusEnabled && isHighGradeLock) {
            status = dashboard.getString(R.string.proximity_services_enabled_message);
        } else {
            description = sdkInt >= Build.VERSION_CODES.M ?
                    dashboard.getString(R.string.location_msg) :
                    dashboard.getString(R.string.location_message);
            moreInfo = dashboard.getString(R.string.more_info);
            status = dashboard.getString(R.string.location_services_not_enabled_message, description, moreInfo);
        }
        return status;
    }

    void updateLockButton(LockState state) {
        switch (state) {
            case LOCKED:
                dashboard.lockUnlockButton.showLockedState();
                break;
            case UNLOCKED:
                dashboard.lockUnlockButton.showUnlockedState();
                break;
            case UNKNOWN:
                dashboard.lockUnlockButton.showSearching();
                break;
            // A jam also opens the dashboard's dialog, but only while the fragment is attached,
            // since getActivity() returns null otherwise.
            case JAM:
                dashboard.lockUnlockButton.showJammed();
                FragmentActivity activity = dashboard.getActivity();
                if (activity != null) {
                    dashboard.dialogProvider.createDialog(activity).show();
                }
                break;
        }
    }

    private int getLockButtonLabelRes(LockState state) {
        switch (state) {
            case LOCKED:
                return R.string.progress_locking;
            case UNLOCKED:
                return R.string.progress_unlocking;
            // 0 means no progress label, and updateOperationState then skips the animated text.
            default:
                return 0;
        }
    }

    private int getLockLabelRes(LockState state) {
        switch (state) {
            case LOCKED:
                return 2131296489;
            case UNLOCKED:
                return 2131296571;
            case JAM:
                return 2131296366;
            // Any other state yields 0, which the idle path still passes to showEnabledStatus.
            default:
                return 0;
        }
    }

    final void updateOperationState(LockState state, ActionState operationState) {
        // This keeps the searching look that updateLockButton set for UNKNOWN.
        if (state == LockState.UNKNOWN) {
            return; // dont change the lock button if current state is unknown
        }

        switch (operationState) {
            case IDLE:
                int resId = getLockLabelRes(state);
                dashboard.lockUnlockButton.showEnabledStatus(resId);
                break;
            case STARTING:
                dashboard.lockUnlockButton.hideProgress();
                break;
            case ACTING:
                // Example: JAM while ACTING gives 0 here, so the button keeps its jammed look
                // without animated text.
                int labelRes = getLockButtonLabelRes(state);
                if (labelRes != 0) {
                    dashboard.lockUnlockButton.showAnimatedText(labelRes);
                }
                break;
            case ENDING:
                dashboard.lockUnlockButton.showConnecting();
                break;
        }
    }

    @Override
    public int getTimeoutMillis() {
        // 45000 ms is 45 seconds.
        return 45000;
    }

    @Override
    public void onTick(int ticks) {
        // Only the sixth tick opens the dialog; earlier and later ticks do nothing here.
        if (ticks == 6) {
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {
        // The flag is set before the dialog is shown, so later ticks, including a repeated sixth
        // tick, cannot stack a second dialog until a dismiss resets it.
        if (dashboard.initialized) {
            return;
        }

        dashboard.initialized = true;

        String message = buildStatusText(dashboard.kevoPlusEnabled,
                dashboard.remoteModeActive, Build.VERSION.SDK_INT);

        DialogInterface.OnDismissListener task = new DialogDismissListener(this);

        dashboard.showDialog(dashboard.getString(R.string.attempting_to_lock), message, task);
    }

    @Override
    public void onStateChanged(LockState state, ActionState operationState) {

        // This is logged for every callback, even when no app context is set and no UI update
        // follows.
        String message = "onUpdate: " + state + " " + operationState;
        Logger.logError(message);
        if (dashboard.appContext != null) {
            Logger.broadcast(dashboard.appContext, "Lock with ID: " + dashboard.lockState.getId() +
                        " is currently " + state + " in the " + operationState + " state.");

            // Post the UI update to the main thread.
            new Handler(Looper.getMainLooper()).post(new LockStateUpdateTask(this, state, operationState));
        }
    }
}
