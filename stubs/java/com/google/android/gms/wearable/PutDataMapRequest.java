// Stand-in for play-services-wearable's com.google.android.gms.wearable.PutDataMapRequest (not served by any registry):
// builds a PutDataRequest for a path from a DataMap.
package com.google.android.gms.wearable;

import android.net.Uri;

public class PutDataMapRequest {
    private final String path;
    private final DataMap dataMap = new DataMap();
    private boolean urgent;

    private PutDataMapRequest(String path) {
        this.path = path;
    }

    public static PutDataMapRequest create(String path) {
        return new PutDataMapRequest(path);
    }

    public DataMap getDataMap() {
        return dataMap;
    }

    public PutDataMapRequest setUrgent() {
        urgent = true;
        return this;
    }

    public PutDataRequest asPutDataRequest() {
        return new PutDataRequest(Uri.parse("wear:" + path), dataMap.toByteArray(), urgent);
    }
}
