// Stand-in for play-services-wearable's com.google.android.gms.wearable.DataEventBuffer (not served by any registry):
// the data events handed to WearableListenerService.onDataChanged.
package com.google.android.gms.wearable;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.ArrayList;
import java.util.List;

public class DataEventBuffer extends AbstractDataBuffer<DataEvent> {
    private final List<DataEvent> events;

    DataEventBuffer(List<DataEvent> events) {
        super(null);
        this.events = new ArrayList<>(events);
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public DataEvent get(int position) {
        return events.get(position);
    }

    @Override
    public void release() {
        events.clear();
    }
}
