// Stand-in for com.google.android.gms.wearable.DataClient (Google Play services' Wearable data
// layer, which can't run here): puts DataMaps to StandInWatch and registers the phone's listeners
// for the watch's data items.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DataClient {

    public interface OnDataChangedListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    DataClient() {
    }

    /** The item is stored on the phone; it reaches the watch only while the watch is connected. */
    public Task<DataItem> putDataItem(PutDataRequest request) {
        if (StandInWatch.isConnected()) {
            StandInWatch.receiveDataMap(request.mDataMap);
        }
        return Tasks.forResult(new DataItem(StandInWatch.PHONE_NODE_ID, request.mPath, request.mDataMap));
    }

    public Task<Void> addListener(OnDataChangedListener listener) {
        StandInWatch.sDataListeners.add(listener);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnDataChangedListener listener) {
        return Tasks.forResult(StandInWatch.sDataListeners.remove(listener));
    }
}
