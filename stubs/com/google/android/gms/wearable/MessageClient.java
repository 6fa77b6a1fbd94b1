// Stand-in for com.google.android.gms.wearable.MessageClient (Google Play services' Wearable data
// layer, which can't run here): sends messages to StandInWatch and registers the phone's
// listeners for the watch's messages.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class MessageClient {

    public interface OnMessageReceivedListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    MessageClient() {
    }

    /** Fails, as the real one does, when the node is not connected. */
    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        if (!StandInWatch.isConnected() || !StandInWatch.NODE_ID.equals(nodeId)) {
            return Tasks.forException(new IllegalStateException("Node " + nodeId + " is not connected"));
        }
        return Tasks.forResult(StandInWatch.receiveMessage(new MessageEvent(path, data)));
    }

    public Task<Void> addListener(OnMessageReceivedListener listener) {
        StandInWatch.sMessageListeners.add(listener);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
        return Tasks.forResult(StandInWatch.sMessageListeners.remove(listener));
    }
}
