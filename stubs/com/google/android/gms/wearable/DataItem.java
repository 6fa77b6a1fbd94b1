// Stand-in for com.google.android.gms.wearable.DataItem (Google Play services' Wearable data
// layer, which can't run here): a DataMap stored under wear://<node>/<path>.
package com.google.android.gms.wearable;

import android.net.Uri;

public class DataItem {

    private final Uri mUri;
    final DataMap mDataMap;

    DataItem(String nodeId, String path, DataMap dataMap) {
        mUri = new Uri.Builder().scheme("wear").authority(nodeId).path(path).build();
        mDataMap = dataMap;
    }

    public Uri getUri() {
        return mUri;
    }
}
