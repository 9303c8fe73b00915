/*
 * Counts the connected nodes in a result requested by NodeCountRequest and hands the count to that
 * request's listener.
 */
package com.nortafen.kevo.integrations;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.NodeApi.GetConnectedNodesResult;

class NodeCountCallback implements ResultCallback<GetConnectedNodesResult> {

    final NodeCountRequest task;

    NodeCountCallback(NodeCountRequest task) {
        this.task = task;
    }

    public void onResult(GetConnectedNodesResult getConnectedNodesResult) {
        // A null result or node list reports nothing, so the listener may never be called.
        if (getConnectedNodesResult != null && getConnectedNodesResult.getNodes() != null) {
            int n = getConnectedNodesResult.getNodes().size();
            if (task.listener != null) {
                task.listener.onNodeCount(n);
            }
        }
    }
}
