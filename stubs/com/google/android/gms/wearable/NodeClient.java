// Stand-in for com.google.android.gms.wearable.NodeClient (Google Play services' Wearable data
// layer, which can't run here): lists StandInWatch while it is connected.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class NodeClient {

    NodeClient() {
    }

    public Task<List<Node>> getConnectedNodes() {
        return Tasks.forResult(StandInWatch.connectedNodes());
    }
}
