// Stand-in for play-services-wearable's com.google.android.gms.wearable.DataItemBuffer (not served by any registry):
// the data items a getDataItems call found.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.ArrayList;
import java.util.List;

public class DataItemBuffer extends AbstractDataBuffer<DataItem> implements Result {
    private final List<DataItem> items;
    private final Status status;

    DataItemBuffer(List<DataItem> items, Status status) {
        super(null);
        this.items = new ArrayList<>(items);
        this.status = status;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DataItem get(int position) {
        return items.get(position);
    }

    @Override
    public void release() {
        items.clear();
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
