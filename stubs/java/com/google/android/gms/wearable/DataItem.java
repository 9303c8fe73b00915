// Stand-in for play-services-wearable's com.google.android.gms.wearable.DataItem (not served by any registry): an item
// of the data layer, its path and its bytes.
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.data.Freezable;

public interface DataItem extends Freezable<DataItem> {
    Uri getUri();

    byte[] getData();
}
