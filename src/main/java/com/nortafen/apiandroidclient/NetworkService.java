/*
 * Executes API requests for intents queued to an IntentService and reports each outcome as a local
 * broadcast. onHandleIntent submits the intent, wrapped in a ServiceIntentCall, to a single-thread
 * executor and waits up to 20 seconds. handleIntent reads the action and extras, builds an
 * ApiConnection signed by an AccountRequestSigner, runs it and broadcasts a success or fail
 * intent. The static config, account source and response handler are shared by every instance and
 * must be set through setDependencies first. Exceptions and timeouts go to
 * handleConnectionFailure, which sends a generic failure broadcast and, for lock events, schedules
 * a persisted JobScheduler job holding the event data.
 */
package com.nortafen.apiandroidclient;

import android.app.IntentService;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;
import com.nortafen.support.crypto.Crypto;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs API requests described by intents and reports the results through local broadcasts.
 *
 * Call setDependencies before sending intents to this service.
 */
public class NetworkService extends IntentService {
    /**
     * Used for all API requests.
     */
    private static AuthProvider config;

    /**
     * Supplies the account used to sign and build requests.
     */
    private static AccountSource accountProvider;

    /**
     * Receives the responses of some API requests, if set.
     */
    private static ResponseHandler resultListener;

    /**
     * Job id used when a failed request is scheduled again with JobScheduler.
     */
    public int jobId=-1;

    public NetworkService() {
        super("NetworkService");
        // With redelivery off, an intent whose process is killed before onHandleIntent returns is
        // dropped rather than started again with the same intent.
        setIntentRedelivery(false);
    }

    /**
     * Resets the nonce, clears the stored ETag and cancels all scheduled jobs.
     */
    public synchronized static void cancelAllRequests(Context caller) {
        // Static and synchronized on the class, so concurrent callers run one at a time; the nonce
        // and ETag are cleared through ApiConnection first, then cancelAll drops every job this
        // app has scheduled, including lock-event retries set up by handleConnectionFailure.
        ApiConnection.resetNonce(caller);
        ApiConnection.clearEtag(caller);
        ((JobScheduler) caller.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancelAll();
    }

    /**
     * Dispatches on the action string; only the last three actions are compared ignoring case. An
     * action that matches no branch makes no request and sends nothing but the optional processed
     * broadcast. JSON, I/O and account-loading exceptions all go to handleConnectionFailure, and
     * the connection is disconnected in finally whichever branch ran.
     */
    void handleIntent(Intent intent) {
        String action = intent.getAction();
        Bundle data = intent.getExtras();
        if(data!=null) {
            // A missing key gives -1, which the next check treats as having no id.
            jobId = data.getInt("com.nortafen.kevo.ACTION_ID_KEY", -1);
        }
        // Any negative id, whether the key was missing or the caller sent one, is replaced by a
        // random int.
        if(jobId<0){
            jobId = new SecureRandom().nextInt();
        }
        // The chosen id travels with the intent so a later failure of this request uses it.
        intent.putExtra("com.nortafen.kevo.ACTION_ID_KEY", jobId);
        Logger.logVerbose("Action Received: " + action);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        ApiConnection connection = null;
        // Read with a false default, so only callers that set the flag get
        // PROCESSED_ACTION_BROADCAST at the end.
        boolean broadcastWhenFinished = intent.getBooleanExtra("com.nortafen.kevo.BROADCAST_WHEN_FINISHED_KEY", false);

        // One signer is built per intent and handed to whichever ApiConnection the chosen branch
        // creates.
        AccountRequestSigner signer = new AccountRequestSigner(accountProvider, getApplicationContext());

        try {
            // Loaded before dispatch, so an AccountLoadException skips every branch; for a lock
            // event this still leads to a retry job through handleConnectionFailure.
            AccountCredentials account = accountProvider.getAccounts(this);
            if (action.equals("com.nortafen.kevo.USER_RESEND_EMAIL_CONFIRMATION_ACTION")) {

                String userId = data.getString("com.nortafen.kevo.USER_ID_KEY");

                // With userId u1 the request goes to /Users/u1/Emails with a fixed confirm body;
                // only success or fail is broadcast, with no response data.
                connection = new ApiConnection(this, "/Users/" + userId + "/Emails", "{ \"action\":\"Confirm\" }", 2, signer, config);
                if (connection.execute()) {
                    // Handle successful request
                    Intent successIntent = new Intent("com.nortafen.kevo.USER_RESEND_EMAIL_CONFIRMATION_SUCCESS_BROADCAST");
                    manager.sendBroadcast(successIntent);
                } else {
                    // Handle bad request
                    Intent failIntent = new Intent("com.nortafen.kevo.USER_RESEND_EMAIL_CONFIRMATION_FAIL_BROADCAST");
                    manager.sendBroadcast(failIntent);
                }
            } else if (action.equals("com.nortafen.kevo.USER_GET_PROFILE_ACTION")) {
                String userId = data.getString("com.nortafen.kevo.USER_ID_KEY");
                connection = new ApiConnection(this, "/Users/" + userId, "", 0, signer, config);
                if (connection.execute()) {
                    // Handle successful request
                    JSONObject response = connection.getResponse();
                    // The listener, if set, handles the profile JSON synchronously before the
                    // success broadcast is even sent, so receivers run after it.
                    if (resultListener != null) {
                        resultListener.handleJsonResponse(this, response);
                    }
                    Intent successIntent = new Intent("com.nortafen.kevo.USER_GET_PROFILE_SUCCESS_BROADCAST");
                    manager.sendBroadcast(successIntent);
                } else {
                    // Handle bad request
                    Intent failIntent = new Intent("com.nortafen.kevo.USER_GET_PROFILE_FAIL_BROADCAST");
                    manager.sendBroadcast(failIntent);
                }
            } else if(action.equals("com.nortafen.kevo.LOCK_STATUS_CHANGE_ACTION")){
                String lockId = data.getString("com.nortafen.kevo.LOCK_ID_KEY");
                String permissionId = data.getString("com.nortafen.kevo.LOCK_PERMISSION_ID_KEY");
                String status = data.getString("com.nortafen.kevo.LOCK_STATUS_KEY");
                // The status is inserted as given: status X gives the body { "status":"X" }.
                String jsonString = "{ \"status\":\"" + status + "\" }";
                connection = new ApiConnection(this, "/Locks/" + lockId + "/Permissions/" + permissionId, jsonString, 2, signer, config);

                // Copying the request intent keeps all its extras, including the lock, permission
                // and status values and ACTION_ID_KEY, so receivers can tell which request the
                // result belongs to; only the action is replaced.
                Intent lockBroadcast = new Intent(intent);
                String action2 = "com.nortafen.kevo.LOCK_STATUS_CHANGE_FAIL_BROADCAST";
                if(connection.execute()) {
                    // Handle successful request
                    action2 = "com.nortafen.kevo.LOCK_STATUS_CHANGE_SUCCESS_BROADCAST";
                }
                // The listener is called on both outcomes with whatever getResponse returns and a
                // false flag.
                if(resultListener!=null)
                    resultListener.handleJsonResponseWithStatus(this, connection.getResponse(), false);

                lockBroadcast.setAction(action2);
                manager.sendBroadcast(lockBroadcast);
            } else if (action.equals("com.nortafen.kevo.LOCK_PUT_EVENT_ACTION")) {

                // These are the same extras handleConnectionFailure copies into the retry job's
                // bundle; missing numeric extras read as 0.
                String version = data.getString("com.nortafen.kevo.LOCK_VERSION_KEY");
                String lockId = data.getString("com.nortafen.kevo.LOCK_ID_KEY");
                int event = data.getInt("com.nortafen.kevo.LOCK_EVENT_KEY");
                int battery = data.getInt("com.nortafen.kevo.LOCK_BATTERY_KEY");
                long time = data.getLong("com.nortafen.kevo.LOCK_EVENT_TIME_KEY");
                double timeZoneOffset = data.getDouble("com.nortafen.kevo.LOCK_EVENT_TIMEZONE_OFFEST");

                // Both events carry the account's client id rather than a USER_ID_KEY extra.
                String userId = account.getClientId();
                JSONObject json = new JSONObject();
                JSONArray eventArray = new JSONArray();
                JSONObject jsonEvent = new JSONObject();

                jsonEvent.put("event", event);
                jsonEvent.put("count", 1);
                jsonEvent.put("userId", userId);
                jsonEvent.put("timeStamp", time);
                eventArray.put(jsonEvent);
                // A second event with the fixed code 6 reports the battery reading at the same
                // timestamp as the lock event.
                JSONObject batteryEvent = new JSONObject();
                batteryEvent.put("event", 6);
                batteryEvent.put("count", 1);
                // Battery comes in as a whole number and is sent as a fraction: 87 becomes 0.87.
                batteryEvent.put("data", battery / 100.0);
                batteryEvent.put("userId", userId);
                batteryEvent.put("timeStamp", time);
                eventArray.put(batteryEvent);
                json.put("events", eventArray);
                json.put("lockVersion", version);
                json.put("timeZoneOffset", timeZoneOffset);
                String jsonString = json.toString();
                connection = new ApiConnection(this, "/Locks/" + lockId + "/Events", jsonString, 1, signer, config);
                // The boolean result is not used: a false return sends no broadcast, and only an
                // exception reaches handleConnectionFailure, which schedules the retry job for
                // this action.
                connection.execute();
            } else if (action.equals("com.nortafen.kevo.USER_PUT_ADVERTISING_ERROR_ACTION")) {

                int advertisingError = data.getInt("com.nortafen.kevo.ADVERTISING_ERROR_KEY");

                String userId = account.getClientId();
                // The error code is written as a string value: error 3 gives "attributeValue":"3".
                String jsonString = "{ \"attributes\":[{ \"event\":\"AndroidDiagnostics\", \"attribute\":\"AdvertisementError\", \"attributeValue\":\"" +
                        advertisingError + "\" }]}";

                connection = new ApiConnection(this, "/Users/"+ userId, jsonString, 2, signer, config);
                connection.execute();
            } else if (action.equals("com.nortafen.kevo.LOCK_PUT_THERMOSTAT_ACTION")) {
                String lockId = data.getString("com.nortafen.kevo.LOCK_ID_KEY");
                String nestState = data.getString("com.nortafen.kevo.LOCK_NEST_KEY");

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                // The notification whose id came in the extras is cancelled before the request, so
                // it goes away whatever the outcome; a missing id reads as 0.
                notificationManager.cancel(data.getInt("com.nortafen.kevo.THERMOSTAT_NOTIFICATION_ID"));

                String jsonString = "{ \"away\":\"" + nestState + "\" }";
                connection = new ApiConnection(this, "/Locks/" + lockId, jsonString, 2, signer, config);
                if (connection.execute()) {
                    // Handle successful request
                    Logger.logVerbose("Thermostat call successful.");
                } else {
                    // Handle bad request
                    Intent failIntent = new Intent("com.nortafen.kevo.LOCK_PUT_THERMOSTAT_ACTION_FAIL_BROADCAST");
                    // The lock id and nest state go back in the fail broadcast, the same extras
                    // handleConnectionFailure sends when this action throws.
                    failIntent.putExtra("com.nortafen.kevo.LOCK_ID_KEY", lockId);
                    failIntent.putExtra("com.nortafen.kevo.LOCK_NEST_KEY", nestState);
                    manager.sendBroadcast(failIntent);
                }
            } else if(action.equals("com.nortafen.kevo.USER_GET_WEBTOKEN_ACTION")){
                // The signing key and auth token come from the account loaded before dispatch; the
                // auth token forms the resource path.
                String signingKey = account.getSigningKey();
                String authId = account.getAuthToken();
                connection = new ApiConnection(this, "/Authentications/"+authId+"/Tokens", "", 1, signer, config);
                if(connection.execute()){
                    JSONObject response = connection.getResponse();
                    // Both the account's signing key and the server's token are Base64 text;
                    // decoding gives the raw bytes that Crypto.encryptAes works on, with the key
                    // bytes as the AES key.
                    byte[] bKey = android.util.Base64.decode(signingKey, android.util.Base64.DEFAULT);
                    byte[] bWebToken = android.util.Base64.decode(response.getString("token"), android.util.Base64.DEFAULT);
                    byte[] eWebToken = Crypto.encryptAes(bWebToken, bKey);
                    // NO_WRAP keeps the encrypted token free of line breaks before it goes into
                    // the broadcast.
                    String aeWebToken = android.util.Base64.encodeToString(eWebToken, 0, eWebToken.length, Base64.NO_WRAP);
                    // A response missing token or tokenId throws JSONException, which sends the
                    // generic failure broadcast instead of the fail broadcast below.
                    String idWebToken = response.getString("tokenId");
                    Intent resultIntent = new Intent("com.nortafen.kevo.USER_GET_WEBTOKEN_SUCCESS_BROADCAST");
                    resultIntent.putExtra("com.nortafen.kevo.USER_WEBTOKEN_KEY", aeWebToken);
                    resultIntent.putExtra("com.nortafen.kevo.USER_WEBTOKEN_ID_KEY", idWebToken);
                    manager.sendBroadcast(resultIntent);
                }
                else{
                    Intent failIntent = new Intent("com.nortafen.kevo.USER_GET_WEBTOKEN_FAIL_BROADCAST");
                    manager.sendBroadcast(failIntent);
                }
            }
            else if (action.equalsIgnoreCase("com.nortafen.kevo.USER_GET_LOCK_HISTORY_ACTION")) {
                String lockId = data.getString("com.nortafen.kevo.LOCK_ID_KEY");
                // The page number defaults to 0 when missing; lock L1 and page 2 give
                // /locks/L1/Events?page=2.
                int pageNumberRequested = data.getInt("com.nortafen.kevo.EVENT_PAGE_NUMBER");

                connection = new ApiConnection(this, "/locks/"+ lockId +"/Events?page=" + pageNumberRequested, "", 0, signer, config);

                if (connection.execute()) {
                    // Handle successful request
                    JSONObject response = connection.getResponse();
                    Intent successIntent = new Intent("com.nortafen.kevo.USER_GET_LOCK_HISTORY_SUCCESS_BROADCAST");
                    // A JSONObject can't be put in an intent directly, so the response travels as
                    // its string form along with the lock id.
                    successIntent.putExtra("com.nortafen.kevo.LOCK_EVENT_KEY", response.toString());
                    successIntent.putExtra("com.nortafen.kevo.LOCK_ID_KEY", lockId);
                    manager.sendBroadcast(successIntent);
                } else {
                    // Handle bad request
                    Intent failIntent = new Intent("com.nortafen.kevo.USER_GET_LOCK_HISTORY_FAIL_BROADCAST");
                    manager.sendBroadcast(failIntent);
                }
            }
            else if(action.equalsIgnoreCase("com.nortafen.kevo.USER_GET_SECURITY_QUESTIONS_ACTION")) {
                // A fixed path with an empty body that reads no extras; the whole response goes
                // out as a string.
                connection = new ApiConnection(this, "/SecurityQuestions", "", 0, signer, config);

                if (connection.execute()) {
                    JSONObject response = connection.getResponse();
                    Intent successIntent = new Intent("com.nortafen.kevo.USER_GET_SECURITY_QUESTIONS_SUCCESS_BROADCAST");
                    successIntent.putExtra("com.nortafen.kevo.USER_SECURITY_QUESTIONS_KEY", response.toString());
                    manager.sendBroadcast(successIntent);
                } else {
                    // Handle bad request
                    Intent failIntent = new Intent("com.nortafen.kevo.USER_GET_SECURITY_QUESTIONS_FAIL_BROADCAST");
                    manager.sendBroadcast(failIntent);
                }
            }
            else if (action.equalsIgnoreCase("com.nortafen.kevo.USER_POST_SECURITY_QUESTIONS_ACTION")) {
                // The security-question JSON is sent exactly as received in the extra, without
                // being parsed here.
                String securityQuestions = data.getString("com.nortafen.kevo.USER_SECURITY_QUESTIONS_KEY");
                String userId = data.getString("com.nortafen.kevo.USER_ID_KEY");

                connection = new ApiConnection(this, "/Users/" + userId + "/SecurityQuestions", securityQuestions, 1, signer, config);
                if (connection.execute()) {
                    // Handle successful request
                    Intent successIntent = new Intent("com.nortafen.kevo.USER_POST_SECURITY_QUESTIONS_SUCCESS_BROADCAST");
                    manager.sendBroadcast(successIntent);
                } else {
                    // Handle bad request
                    Intent failIntent = new Intent("com.nortafen.kevo.USER_POST_SECURITY_QUESTIONS_FAIL_BROADCAST");
                    manager.sendBroadcast(failIntent);
                }
            }
        } catch (JSONException e) {
            // Each catch logs the error and hands the request intent, now carrying ACTION_ID_KEY,
            // to handleConnectionFailure.
            Logger.logFailure("Failed to parse JSON:", e);
            handleConnectionFailure(intent);
        } catch (IOException e) {
            Logger.logFailure("Got an IOException: ", e);
            handleConnectionFailure(intent);
        } catch (AccountLoadException e) {
            Logger.logFailure("Failed to get account information: ", e);
            handleConnectionFailure(intent);
        } finally {
            if (connection != null) {
                // Runs after success, failure or a caught exception, freeing the connection of
                // whichever branch ran.
                connection.disconnect();
            }
        }

        if (broadcastWhenFinished) {
            // Sent after the connection is closed, whatever the outcome, including after a caught
            // exception; it carries ACTION_ID_KEY as read from data, so a caller that set that
            // extra can match the broadcast to its request.
            Intent processedIntent = new Intent("com.nortafen.kevo.PROCESSED_ACTION_BROADCAST");
            processedIntent.putExtra("com.nortafen.kevo.ACTION_ID_KEY", data.getInt("com.nortafen.kevo.ACTION_ID_KEY"));
            manager.sendBroadcast(processedIntent);
        }
    }

    /**
     * Sets the objects used by all requests of this service.
     * @param config The configuration used for API requests.
     * @param accountProvider The account provider.
     * @param resultListener The result listener.
     */
    public static void setDependencies(AuthProvider config, AccountSource accountProvider, ResponseHandler resultListener){
        // Plain static writes with no locking; each call replaces all three for every instance,
        // and a null listener turns off the listener callbacks, which check for null.
        NetworkService.config = config;
        NetworkService.accountProvider = accountProvider;
        NetworkService.resultListener = resultListener;
    }

    private void handleConnectionFailure(Intent intent) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        // Every failure first sends CONNECTION_FAIL_BROADCAST; only lock events and thermostat
        // updates get further handling, and all other actions end here.
        manager.sendBroadcast(new Intent("com.nortafen.kevo.CONNECTION_FAIL_BROADCAST"));
        if (intent.getAction().equals("com.nortafen.kevo.LOCK_PUT_EVENT_ACTION")) {
            Bundle extras = intent.getExtras();
            // Prefers the id that handleIntent put on the intent; the jobId field is used only
            // when that extra is absent.
            int requestJobId = intent.getIntExtra("com.nortafen.kevo.ACTION_ID_KEY", jobId);
            // JobInfo extras must be a PersistableBundle, so each event field is copied out of the
            // intent extras one by one, with the action and a target string stored alongside them.
            PersistableBundle bundle = new PersistableBundle();
            bundle.putString("com.nortafen.kevo.util.ACTION_KEY", intent.getAction());
            bundle.putString("com.nortafen.kevo.util.TARGET_KEY", "com.nortafen.kevo.NetworkService.TARGET");
            // The job's id comes back through ACTION_ID_KEY when the job resends the intent, so every
            // retry of one event keeps the same id.
            bundle.putInt("com.nortafen.kevo.JOB_ID_KEY", requestJobId);
            bundle.putString("com.nortafen.kevo.LOCK_VERSION_KEY", extras.getString("com.nortafen.kevo.LOCK_VERSION_KEY"));
            bundle.putString("com.nortafen.kevo.LOCK_ID_KEY", extras.getString("com.nortafen.kevo.LOCK_ID_KEY"));
            bundle.putInt("com.nortafen.kevo.LOCK_EVENT_KEY", extras.getInt("com.nortafen.kevo.LOCK_EVENT_KEY"));
            bundle.putInt("com.nortafen.kevo.LOCK_BATTERY_KEY", extras.getInt("com.nortafen.kevo.LOCK_BATTERY_KEY"));
            bundle.putLong("com.nortafen.kevo.LOCK_EVENT_TIME_KEY", extras.getLong("com.nortafen.kevo.LOCK_EVENT_TIME_KEY"));
            bundle.putDouble("com.nortafen.kevo.LOCK_EVENT_TIMEZONE_OFFEST", extras.getDouble("com.nortafen.kevo.LOCK_EVENT_TIMEZONE_OFFEST"));
            // Scheduling with an id already in use replaces the earlier job, so repeated failures
            // of the same event leave one pending job; it waits for any network and is persisted
            // across reboots.
            JobInfo jobInfo = new JobInfo.Builder(requestJobId, new ComponentName(this,
                    com.nortafen.apiandroidclient.JobService.class))
                    .setExtras(bundle)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPersisted(true)
                    .build();
            JobScheduler jobScheduler = (JobScheduler) this.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(jobInfo);
        } else if(intent.getAction().equals("com.nortafen.kevo.LOCK_PUT_THERMOSTAT_ACTION")) {
            Bundle data = intent.getExtras();
            // Read again from the intent so this fail broadcast carries the same extras as the one
            // handleIntent sends when execute returns false.
            String lockId = data.getString("com.nortafen.kevo.LOCK_ID_KEY");
            String nestUpdate = data.getString("com.nortafen.kevo.LOCK_NEST_KEY");

            Intent failIntent = new Intent("com.nortafen.kevo.LOCK_PUT_THERMOSTAT_ACTION_FAIL_BROADCAST");
            failIntent.putExtra("com.nortafen.kevo.LOCK_ID_KEY", lockId);
            failIntent.putExtra("com.nortafen.kevo.LOCK_NEST_KEY", nestUpdate);
            manager.sendBroadcast(failIntent);
        }
    }

    protected void onHandleIntent(Intent intent) {
        // A fresh single-thread executor per intent lets the wait be bounded: get returns or
        // throws within 20 seconds.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<?> future = executor.submit(new ServiceIntentCall(this, intent));
        try {
            future.get(20, TimeUnit.SECONDS);
        } catch (Exception ex) {
            Logger.logFailure("Network request timed out!", ex);
            handleConnectionFailure(intent);
        }
        // shutdownNow interrupts a task still running after the timeout; it is not waited for.
        executor.shutdownNow();
    }
}
