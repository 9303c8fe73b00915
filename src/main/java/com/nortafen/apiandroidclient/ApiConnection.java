/*
 * Sends one signed JSON request over HTTPS and keeps the parsed reply. The constructor stores the
 * payload, gets a server nonce and builds the connection. That connection carries the headers and
 * a signature over the body and both nonces, and is prepared to send a body for POST or PUT.
 * setNdt and setUseEtag must be called before execute. execute sends the request, records the
 * returned nonce and Etag, classifies the status and parses either the success body or the error
 * body. The server nonce and app version are static, so every instance in the process shares them,
 * and the Etag persists in shared preferences.
 */
package com.nortafen.apiandroidclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.signing.RequestSigner;

public class ApiConnection {

    //constants

    private static final String NOT_INITIALIZED = "com.nortafen.kevo.SERVER_NONCE_INVALID";
    private static final String HTTP_HEADER_ETAG = "Etag";
    private static final String HTTP_HEADER_NDT = "X-unikey-ndt";
    /**
     * Passed to setChunkedStreamingMode; a value of zero or less makes HttpURLConnection pick its
     * own chunk length.
     */
    private static final int CONTENT_MODE_CHUNKED = 0;
    private static final String CONTEXT_HEADER_KEY = "X-unikey-context";
    private static final String CONTEXT_MOBILE = "Mobile";
    private static final String CNONCE_HEADER_KEY = "X-unikey-cnonce";
    /**
     * 64 random bytes encode to 88 Base64 characters (4 × ceil(64/3) = 4 × 22), sent unwrapped in
     * the client nonce header.
     */
    private static final int CLIENT_NONCE_BYTE_LENGTH = 64;
    private static final String NONCE_HEADER_KEY = "X-unikey-nonce";
    private static final String DEVICE_TYPE_HEADER_KEY = "X-unikey-device-type";
    private static final int ANDROID_SOURCE = 2;
    private static final String APP_VERSION_KEY = "X-device-version";
    private static final String AUTHORIZATION_KEY = "Authorization";
    private static final String KEVO_PREFERENCES = "com.nortafen.kevo.NETWORK_SERVICE_PREFERENCES";
    private static final String PREF_ETAG_KEY = "com.nortafen.kevo.SERVER_ETAG_KEY";
    /**
     * Default returned by getString when no Etag is stored, so execute can tell an absent Etag
     * from a stored one.
     */
    private static final String PREF_ETAG_INVALID = "com.nortafen.kevo.SERVER_ETAG_INVALID";
    private static final String SUBSTATUS_HEADER = "X-unikey-response-substatuscode";


    private final AuthProvider config;

    private Context context;

    /**
     * Never null after construction: a null payload leaves the empty string, which is still signed
     * and measured.
     */
    private String body;
    private HttpsURLConnection connection;
    private JSONObject responseBody;
    private JSONObject errorBody;
    private boolean useEtag;
    /**
     * Written by handleResponse, which fetchNonce also calls, so a nonce fetch can set these
     * before the main request runs.
     */
    private int responseCode;
    private int substatusCode;
    private String ndt;
    private String path;
    /**
     * Holds the failure from openConnection; execute rethrows it when connection is null.
     */
    private IOException connectError;
    /**
     * Kept so buildRequest can copy the signature onto the async request.
     */
    private String authorization;

    /**
     * Cached once per process; stays null until loadAppVersion succeeds, and the version header is
     * omitted while it is null.
     */
    private static String appVersion = null;
    /**
     * Single-use nonce shared by all instances: fetchNonce hands out a cached value and clears it,
     * and storeNonce refills it from each response's nonce header.
     */
    private static String serverNonce = NOT_INITIALIZED;


    /**
     * The body must be assigned before openConnection, because the signer signs this.body; on open
     * failure the constructor returns early with connection null.
     */
    public ApiConnection(Context context, String endpoint, String payload, int method, RequestSigner signer, AuthProvider config) {
        this.context = null;
        body = "";
        connection = null;
        responseBody = null;
        errorBody = null;
        useEtag = false;
        responseCode = 0;
        substatusCode = 0;
        ndt = null;
        path = null;
        connectError = null;
        this.config = config;

        // Runs before openConnection so the version header can be added to this request.
        loadAppVersion(context);

        this.context = context;
        path = endpoint;

        if (payload != null) {
            body = payload;
        }

        try {
            connection = openConnection(path, signer);
        } catch (IOException e) {
            connectError = e;
            connection = null;
            return;
        }

        switch (method) {
            // POST keeps the default method and relies on setDoOutput(true) below, which makes
            // HttpURLConnection send its default GET as POST.
            case Method.POST:
                break;

            case Method.PUT:
                try {
                    connection.setRequestMethod("PUT");
                } catch (ProtocolException e) {
                    // Returning here skips setDoOutput, so execute writes no body for this
                    // request.
                    return;
                }
                break;

            // Any method value other than Method.POST or Method.PUT lands here.
            default:
                // requests without a body are sent as they are
                return;
        }

        // The length is counted with the platform default charset, the same conversion execute
        // uses when writing, so the declared and written sizes match; for example, "é" counts as 2
        // bytes in UTF-8.
        connection.setFixedLengthStreamingMode(body.getBytes().length);
        connection.setDoOutput(true);
    }

    /**
     * Every header is set here, before any connect. fetchNonce may make its own network call to
     * /Nonces first.
     */
    private HttpsURLConnection openConnection(String endpoint, RequestSigner signer) throws IOException
    {
        //start with a client nonce
        SecureRandom rng = new SecureRandom();
        byte[] cnonceBytes = new byte[CLIENT_NONCE_BYTE_LENGTH];
        rng.nextBytes(cnonceBytes);
        String clientNonce = Base64.encodeToString(cnonceBytes, 0, CLIENT_NONCE_BYTE_LENGTH, Base64.NO_WRAP);

        String nonce = this.fetchNonce();
        // The URL is the client id, the client secret and the endpoint joined with no separator.
        URL url = new URL(config.getClientId() + config.getClientSecret() + endpoint);
        HttpsURLConnection conn = (HttpsURLConnection)url.openConnection();
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty(CONTEXT_HEADER_KEY, CONTEXT_MOBILE);
        conn.setRequestProperty(CNONCE_HEADER_KEY, clientNonce);
        conn.setRequestProperty(NONCE_HEADER_KEY, nonce);
        conn.setRequestProperty(DEVICE_TYPE_HEADER_KEY, Integer.toString(ANDROID_SOURCE));

        if(null != this.appVersion) {
            conn.setRequestProperty(APP_VERSION_KEY, this.appVersion);
        }

        if(signer != null) {
            authorization = signer.sign(this.body.getBytes(), nonce, clientNonce);
            conn.setRequestProperty(AUTHORIZATION_KEY, authorization);
        }

        return conn;
    }

    /**
     * Collects the whole stream in 1024-byte reads until read returns 0 or less, then decodes it
     * as UTF-8. Decoding after all bytes are in means a multi-byte character split across reads
     * still decodes correctly. An empty or non-object body makes the JSONObject constructor throw
     * JSONException.
     */
    private JSONObject readJson(InputStream input) throws IOException, JSONException
    {
        byte[] buffer = new byte[1024];
        Arrays.fill(buffer, ((byte)0));
        int read = 0;
        String text = new String();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream bufferedInput = new BufferedInputStream(input);
        while(true) {
            read = bufferedInput.read(buffer);
            if(read <= 0) {
                break;
            }

            bytes.write(buffer, 0, read);
        }
        text = bytes.toString("UTF-8");

        return new JSONObject(text);
    }

    /**
     * The context argument is unused; clearing the cache makes the next fetchNonce request a fresh
     * nonce.
     */
    public static void resetNonce(Context context) {
        serverNonce = NOT_INITIALIZED;
    }

    /**
     * When the response has no nonce header, the cache keeps whatever it holds.
     */
    private void storeNonce(HttpsURLConnection connection) {
        String nonce = connection.getHeaderField(NONCE_HEADER_KEY);
        if(nonce == null) {
            return;
        }

        serverNonce = nonce;
    }

    /**
     * Edits only when the key exists; commit writes synchronously before returning.
     */
    public static void clearEtag(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(KEVO_PREFERENCES, Context.MODE_PRIVATE);

        if(prefs.contains(PREF_ETAG_KEY)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(PREF_ETAG_KEY);
            editor.commit();
        }
    }

    private void storeEtag(HttpsURLConnection connection) {
        String etag = connection.getHeaderField(HTTP_HEADER_ETAG);
        if(null != etag) {

            SharedPreferences prefs = context.getSharedPreferences(KEVO_PREFERENCES, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PREF_ETAG_KEY, etag);
            editor.commit();
        }
    }

    /**
     * Failure is logged and appVersion stays null, so a later call tries again.
     */
    public static void loadAppVersion(Context context) {
        try {
            if (appVersion == null) {
                appVersion = NameUtils.cleanName(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
                Logger.logVerbose(appVersion);
            }
        } catch (PackageManager.NameNotFoundException ex) {
            Logger.logFailure("Failed to get package info!", ex);
        }
    }

    /**
     * Statuses 200, 201 and 304 count as expected. A 403 re-initializes the config and then falls
     * through to the 401 handling, which drops the cached nonce and the stored Etag. Any other
     * status, for example 404, returns false and leaves both untouched.
     */
    private boolean handleResponse(HttpsURLConnection connection) throws IOException
    {
        boolean expected = false;
        responseCode = connection.getResponseCode();
        substatusCode = connection.getHeaderFieldInt(SUBSTATUS_HEADER, 0);

        Logger.logVerbose("Received status: " + responseCode + " with substatus: " + substatusCode + " on endpoint: " + path);

        switch (responseCode) {
            case 201:
            case 304:
            case HttpURLConnection.HTTP_OK:
                expected = true;
                break;
            case HttpURLConnection.HTTP_FORBIDDEN:
                config.initialize(context);
                // falls through
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                expected = false;
                resetNonce(context);
                clearEtag(context);
                break;
        }

        return expected;
    }
    public JSONObject getResponse() {
        return responseBody;
    }
    /**
     * Request properties can only be set before the connection opens, so call this before execute;
     * a null or empty value is stored but adds no header.
     */
    public void setNdt(String newNdt) {
        ndt = newNdt;

        if (connection != null && ndt != null && !ndt.isEmpty()){
            connection.setRequestProperty(HTTP_HEADER_NDT, ndt);
        }
    }

    public void setUseEtag(boolean newUseEtag) {
        useEtag = newUseEtag;
    }

    public JSONObject getErrorResponse() {
        return errorBody;
    }

    public void disconnect() {
        if (connection != null)
            connection.disconnect();
    }

    /**
     * Returns true only when a success body parsed as JSON. For example, a 304 with an empty body
     * makes readJson throw JSONException, so responseBody stays null and the result is false. On
     * the error path, any exception, including a null error stream, leaves errorBody null.
     */
    public boolean execute() throws IOException {
        if (connection == null) {

            throw connectError;
        }
        if (useEtag) {

            SharedPreferences preferences = context.getSharedPreferences(KEVO_PREFERENCES, Context.MODE_PRIVATE);
            String nextListETag = preferences.getString(PREF_ETAG_KEY, PREF_ETAG_INVALID);
            if (!nextListETag.equals(PREF_ETAG_INVALID)) {
                connection.setRequestProperty(HTTP_HEADER_ETAG, nextListETag);
            }
        }
        connection.connect();
        // True only when the constructor enabled output for POST or PUT.
        if (connection.getDoOutput()) {
            OutputStream output = new BufferedOutputStream(connection.getOutputStream());
            output.write(body.getBytes());
            output.close();
        }

        // Reading response headers here comes after connect and the body write, so the Etag comes
        // from the server's reply.
        if (useEtag) {
            storeEtag(connection);
        }

        // Refills the shared nonce for the next request from this response.
        storeNonce(connection);

        boolean response = handleResponse(connection);
        if(response) {
            try {
                responseBody = readJson(connection.getInputStream());
            } catch (JSONException ex) {
                responseBody = null;
            }
        } else {
            try {
                errorBody = readJson(connection.getErrorStream());
                Logger.logVerbose("With error response: " + errorBody.toString());
            } catch (Exception e) {
                errorBody = null;
            }
        }
        return responseBody != null;
    }

    /**
     * A cached nonce is returned and cleared at once. Otherwise it makes a JSON request to /Nonces
     * and returns its nonce header on 200, 201 or 304; that header may be null if absent. Any
     * other status returns the NOT_INITIALIZED value unchanged. The finally block disconnects even
     * when connect throws.
     */
    public String  fetchNonce() throws IOException
    {
        URL nonceUrl;
        HttpsURLConnection nonceConnection;
        String result = this.serverNonce;

        if(result.equals(NOT_INITIALIZED)) {
            nonceUrl = new URL(config.getClientId() + config.getClientSecret() + "/Nonces");
            nonceConnection = (HttpsURLConnection)nonceUrl.openConnection();
            nonceConnection.setDoOutput(true);
            nonceConnection.setChunkedStreamingMode(CONTENT_MODE_CHUNKED);
            nonceConnection.setRequestProperty("Content-Type", "application/json");
            nonceConnection.setRequestProperty("Accept", "application/json");
            try {
                nonceConnection.connect();
                if(handleResponse(nonceConnection)) {
                    result = nonceConnection.getHeaderField(NONCE_HEADER_KEY);
                }
            } finally {
                nonceConnection.disconnect();
            }
        } else {
            resetNonce(context);
        }

        return result;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int getSubstatusCode() {
        return substatusCode;
    }

    /**
     * Returns null when openConnection failed. Otherwise it copies the URL into a GET request,
     * with every "api.example" in the URL text replaced by "api.example:8301". It also copies each
     * non-null header, logging the values with Authorization redacted.
     */
    public com.koushikdutta.async.http.AsyncHttpRequest buildRequest() {
        com.koushikdutta.async.http.AsyncHttpRequest request = null;
        if (connection != null) {

                Uri uri = Uri.parse(connection.getURL().toString().replace("api.example", "api.example:8301"));
                request = new com.koushikdutta.async.http.AsyncHttpRequest(uri, "GET");
                Logger.logError("URI: " + uri.toString());
                Map<String, List<String>> map = connection.getRequestProperties();
                for (String key : map.keySet()) {
                    for (String val : map.get(key)) {
                        if (val != null && key != null) {
                            Logger.logError("Key: " + key +  ", Val: " + (AUTHORIZATION_KEY.equalsIgnoreCase(key) ? "<redacted>" : val));
                            request.setHeader(key, val);
                        }
                    }

                }
                request.setHeader("X-unikey-message-content-type", "application/json");
                // A JVM's HttpsURLConnection leaves Authorization out of getRequestProperties.
                if (authorization != null) request.setHeader(AUTHORIZATION_KEY, authorization);


        }
        return request;
    }

    /**
     * Only these two values change what the constructor does; every other method int is treated as
     * bodiless.
     */
    private static class Method {
        public static final int POST = 1;
        public static final int PUT = 2;
    }


}
