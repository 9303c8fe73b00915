// Stand-in for play-services-wearable's com.google.android.gms.wearable.DataApi (not served by any registry): writes,
// lists and deletes the data items shared with the watch.
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface DataApi {
    PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request);

    PendingResult<DataItemBuffer> getDataItems(GoogleApiClient client);

    PendingResult<DeleteDataItemsResult> deleteDataItems(GoogleApiClient client, Uri uri);

    interface DataItemResult extends Result {
    }

    interface DeleteDataItemsResult extends Result {
    }
}
