// Stand-in for com.google.android.gms.wearable.PutDataRequest (Google Play services' Wearable data
// layer, which can't run here): the path and DataMap that DataClient.putDataItem sends.
package com.google.android.gms.wearable;

public class PutDataRequest {

    final String mPath;
    final DataMap mDataMap;

    PutDataRequest(String path, DataMap dataMap) {
        mPath = path;
        mDataMap = dataMap;
    }
}
