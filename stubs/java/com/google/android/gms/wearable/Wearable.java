// Stand-in for play-services-wearable's com.google.android.gms.wearable.Wearable (not served by any registry): this
// phone has no watch paired and no Wear app to talk to. A GoogleApiClient with Wearable.API fails to connect
// (API_UNAVAILABLE), the node list is empty, and data-layer calls complete at once with API_NOT_CONNECTED.
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class Wearable {
    private static final Status NOT_CONNECTED = new Status(CommonStatusCodes.API_NOT_CONNECTED);

    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("Wearable.API", new ClientBuilder(), new Api.ClientKey<NoWatchClient>());

    public static final NodeApi NodeApi = new NodeApi() {
        @Override
        public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
            return PendingResults.immediatePendingResult((GetConnectedNodesResult) new GetConnectedNodesResult() {
                @Override
                public List<Node> getNodes() {
                    return Collections.emptyList();
                }

                @Override
                public Status getStatus() {
                    return Status.RESULT_SUCCESS;
                }
            });
        }
    };

    public static final DataApi DataApi = new DataApi() {
        @Override
        public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
            return PendingResults.immediatePendingResult((DataItemResult) () -> NOT_CONNECTED);
        }

        @Override
        public PendingResult<DataItemBuffer> getDataItems(GoogleApiClient client) {
            return PendingResults.immediatePendingResult(
                    new DataItemBuffer(Collections.<DataItem>emptyList(), NOT_CONNECTED));
        }

        @Override
        public PendingResult<DeleteDataItemsResult> deleteDataItems(GoogleApiClient client, Uri uri) {
            return PendingResults.immediatePendingResult((DeleteDataItemsResult) () -> NOT_CONNECTED);
        }
    };

    private Wearable() {
    }

    private static final class ClientBuilder extends Api.AbstractClientBuilder<NoWatchClient, Api.ApiOptions.NoOptions> {
        @Override
        public NoWatchClient buildClient(Context context, Looper looper, ClientSettings settings,
                Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new NoWatchClient(looper);
        }
    }

    /**
     * The connection to the Wear service: there is none, so every connect attempt reports API_UNAVAILABLE, on the
     * client's own thread as GoogleApiClient requires.
     */
    private static final class NoWatchClient implements Api.Client {
        private final Handler handler;

        NoWatchClient(Looper looper) {
            handler = new Handler(looper);
        }

        @Override
        public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            handler.post(() -> callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.API_UNAVAILABLE)));
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
            writer.append(prefix).append("Wearable stand-in: no watch paired\n");
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return null;
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
