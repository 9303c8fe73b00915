// Stand-in for play-services-wearable's com.google.android.gms.wearable.PutDataRequest (not served by any registry): a
// data item to write, its uri and its bytes.
package com.google.android.gms.wearable;

import android.net.Uri;

public class PutDataRequest {
    final Uri uri;
    final byte[] data;
    final boolean urgent;

    PutDataRequest(Uri uri, byte[] data, boolean urgent) {
        this.uri = uri;
        this.data = data;
        this.urgent = urgent;
    }
}
