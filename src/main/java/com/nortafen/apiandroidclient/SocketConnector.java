/*
 * Opens an authenticated websocket synchronously and runs requests on AsyncTask's thread pool.
 * connect holds the class lock while it clears the shared static socket, builds a signed request
 * for the /mobile/ path with the client id, and starts the async connect. It then blocks until
 * SocketCallback stores the socket and releases the waiter, or until the timeout passes.
 * executeRequest attaches a callable and the auth provider to a request before running it.
 * setAuthProvider must run before connect, which dereferences the provider.
 */
package com.nortafen.apiandroidclient;

import android.content.Context;
import android.os.AsyncTask;

import com.koushikdutta.async.http.WebSocket;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;
import com.nortafen.apiandroidclient.broadcasts.BaseRequest;

public class SocketConnector {
    static WebSocket socket;
    private static CallableFactory factory = new CallableFactory();
    private static AuthProvider authProvider;

    // Opens a websocket and waits up to the timeout for it.
    // If the socket doesn't work or has not been created, returns null.
    public static WebSocket connect(Context context, long timeout) {
        synchronized (SocketConnector.class) {
            // Cleared so an earlier call's socket cannot be returned; SocketCallback writes the
            // new socket into this field.
            socket = null;
            LatchWaiter locker = new LatchWaiter();

            try {
                String clientId = authProvider.getAccounts(context).getClientId();
                String auth = "/mobile/" + clientId;

                ApiConnection conn = new ApiConnection(context, auth, null, 0, new AccountRequestSigner(authProvider, context), authProvider);
                com.koushikdutta.async.http.AsyncHttpRequest request = conn.buildRequest();

                // With no request built, nothing connects and the wait runs until the timeout.
                if(request != null) {
                    com.koushikdutta.async.http.AsyncHttpClient.getDefaultInstance().websocket(request, null, new SocketCallback(locker));
                }

                try {
                    locker.awaitTimeout(timeout);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, then falls through to return whatever socket
                    // was stored, possibly null.
                    Thread.currentThread().interrupt();
                }
            } catch (AccountLoadException e) {
            }

            // Also reached after an AccountLoadException, which skips the connect and leads to a
            // null result.
            WebSocket s = socket;
            // Copied to a local and cleared, so the static field does not keep the returned
            // socket.
            socket = null;

            return s;
        }
    }

    public static void executeRequest(Context context, BaseRequest request) {
        request.setCallable(SocketConnector.factory.createCallable(context, request));
        request.setAccountManager(authProvider);
        // The explicit thread-pool executor lets several requests run in parallel.
        new RequestTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    public static void setAuthProvider(AuthProvider provider) {
        authProvider = provider;
    }

}
