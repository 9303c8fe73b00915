/*
 * Watches server push messages for a completed lock or unlock command made by the signed-in user
 * on a known lock. When one arrives, it shows a success dialog over whichever activity is resumed.
 * The lifecycle callbacks track that activity through a weak reference that is set on resume and
 * cleared on pause. The dialog is built by LockStatusDialogRunnable, which stores it back in
 * statusDialog so that a second dialog is not stacked on top.
 */
package com.nortafen.kevo.util;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.MessageListener;
import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.kevo.lockdetail.LockDetailActivity;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LockCommandHandler implements ActivityLifecycleCallbacks, MessageListener {

    /**
     * Application context, so the handler never holds an activity through it.
     */
    Context appContext;
    /**
     * Written by LockStatusDialogRunnable on the UI thread and read to avoid showing a second
     * dialog while one is visible.
     */
    AlertDialog statusDialog;
    /**
     * Weak, so a paused or finished activity can still be garbage collected.
     */
    WeakReference<Activity> currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared on every pause, so dialogs only target an activity between its resume and pause.
        currentActivity = null;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public LockCommandHandler(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Returns silently if no activity is resumed, if it is a LockDetailActivity, or if a status
     * dialog is already showing. Type 2 maps to "Unlock" and 1 to "Lock". Any other type leaves
     * the label empty, which gives the title " Successful".
     */
    private void showLockStatusDialog(String lockName, int statusType) {
        // No activity is resumed while the reference is cleared
        WeakReference<Activity> activityReference = currentActivity;
        Activity showingActivity = activityReference != null ? activityReference.get() : null;

        if (showingActivity != null
                && !(showingActivity instanceof LockDetailActivity)
                && (statusDialog == null || !statusDialog.isShowing())) {

            String lockStatus = "";
            if (statusType == 2) {
                lockStatus = "Unlock";
            } else if (statusType == 1) {
                lockStatus = "Lock";
            }

            // Example: type 1 and lock "Front" give the title "Lock Successful" and the message:
            // Your request to lock "Front" has been completed. The dialog is built on the
            // activity's UI thread.
            showingActivity.runOnUiThread(new LockStatusDialogRunnable(this,
                    showingActivity,
                    lockStatus + " Successful",
                    "Your request to " + lockStatus.toLowerCase() + " \"" + lockName + "\" has been completed."));
        }
    }

    /**
     * Drops a message at the first failing check: unparsable JSON (logged), missing messageData or
     * command objects, a status other than 5, no stored account, an unknown lock, or a userId
     * different from this account's client id.
     */
    @Override
    public void onMessage(String json) {
        JSONObject message;

        try {
            message = new JSONObject(json);
        } catch (JSONException exception) {
            Logger.logFailure("Couldn't parse JSON!", exception);
            return;
        }

        JSONObject messageData = message.optJSONObject("messageData");
        if (messageData == null) {
            return;
        }

        JSONObject command = messageData.optJSONObject("command");
        if (command == null) {
            return;
        }

        // optInt returns 0 when the field is missing or not a number, so such messages are
        // dropped.
        int status = command.optInt("status");
        if (status != 5) {
            return;
        }

        int type = command.optInt("type");
        String lockId = messageData.optString("lockId");
        String commandId = command.optString("id");
        String userId = command.optString("userId");
        String firstName = command.optString("firstName");
        String lastName = command.optString("lastName");

        // A failed account load is logged and leaves credentials null, which ends handling below.
        AccountCredentials credentials = null;
        try {
            credentials = KevoAccountManager.getAccount(this.appContext);
        } catch (AccountLoadException exception) {
            Logger.logFailure("Unable to process lock command status.", exception);
        }

        if (credentials == null) {
            return;
        }

        Lock2 lock = LockManager.getInstance(
                appContext,
                new com.nortafen.kevo.network.AccountProvider()
        ).findLock(lockId);

        // Only commands issued under this account's client id trigger the dialog.
        if (lock != null
                && credentials.getClientId().equals(userId)) {

            showLockStatusDialog(lock.getName(), type);
        }
    }

}
