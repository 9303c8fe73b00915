package com.nortafen.kevo.integrations;

import com.google.android.gms.common.api.z;
import com.google.android.gms.wearable.v;

class NodeCountCallback implements z<v> {

    final NodeCountRequest task;

    NodeCountCallback(NodeCountRequest task) {
        this.task = task;
    }

    /**
     * A null result, a null node list or a null listener means onNodeCount is never called, so
     * callers must not wait on it.
     */
    public void a(v getConnectedNodesResult) {
        if (getConnectedNodesResult != null && getConnectedNodesResult.b() != null) {
            int n = getConnectedNodesResult.b().size();
            if (task.listener != null) {
                task.listener.onNodeCount(n);
            }
        }
    }
}
