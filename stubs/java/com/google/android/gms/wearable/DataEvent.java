// Stand-in for play-services-wearable's com.google.android.gms.wearable.DataEvent (not served by any registry): a data
// item that changed (type 1) or was deleted (type 2).
package com.google.android.gms.wearable;

import com.google.android.gms.common.data.Freezable;

public interface DataEvent extends Freezable<DataEvent> {
    int getType();

    DataItem getDataItem();
}
