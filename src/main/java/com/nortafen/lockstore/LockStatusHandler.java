/*
 * Handles pushed JSON messages and acts only on those whose messageType is "LockStatus". Their
 * messageData becomes a BoltStateRecord that holds the bolt state and its timestamp. When a
 * command object is present, the record also gets a TimedValue built from that command's id, type,
 * status and user fields. The record is then applied to the lock that LockManager finds for
 * lockId.
 */
package com.nortafen.lockstore;

import android.content.Context;

import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.apiandroidclient.MessageListener;
import com.nortafen.b.storage.BoltStateRecord;
import com.nortafen.b.storage.TimedValue;
import com.nortafen.support.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LockStatusHandler - this class will process lock status messages and save the bolt state on the lock
 */
public class LockStatusHandler implements MessageListener {
    private Context context;
    private final AccountSource account;

    public LockStatusHandler(Context context, AccountSource account) {
        // Keeping the application context stops a long-lived listener from holding on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.account = account;
    }

    @Override
    public void onMessage(String message) {
        JSONObject jsonMessage = null;
        try {
            JSONObject json = new JSONObject(message);
            jsonMessage = json;
        } catch (JSONException jx) {
            // A parse failure is logged and leaves jsonMessage null, so the message is otherwise
            // ignored.
            Logger.wtf("Couldn't parse JSON!", jx);
        }
        Logger.verbose(String.valueOf(jsonMessage));
        if(jsonMessage != null) {
            String messageType = jsonMessage.optString("messageType");
            if ("LockStatus".equals(messageType)) {
                JSONObject messageObj = jsonMessage.optJSONObject("messageData");
                if (messageObj != null) {
                    String lockId = messageObj.optString("lockId"); // lock id
                    // The opt getters don't throw on missing fields: an absent boltState becomes 0
                    // and absent strings become empty.
                    int boltState = messageObj.optInt("boltState");
                    String timeStamp = messageObj.optString("boltStateTime");   // timestamp of the bolt state

                    JSONObject cmd = messageObj.optJSONObject("command");
                    // Stays null when the message carries no command object.
                    TimedValue tv = null;
                    if (cmd != null) {
                        tv = new TimedValue(cmd.optString("id"),
                                cmd.optInt("type"),
                                cmd.optInt("status"),
                                cmd.optString("userId"),
                                cmd.optString("firstName"),
                                cmd.optString("lastName"));
                    }
                    BoltStateRecord boltStateUpdate = new BoltStateRecord(boltState, timeStamp, tv);
                    LockManager lockManager = LockManager.getInstance(context, account);
                    Lock2 lock = lockManager.findLock(lockId);
                    lock.setDetails(boltStateUpdate);
                }
            }
        }
    }
}
