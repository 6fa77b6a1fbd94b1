// Stand-in for com.google.android.gms.wearable.PutDataMapRequest (Google Play services' Wearable
// data layer, which can't run here): a DataMap to be put under a path.
package com.google.android.gms.wearable;

public class PutDataMapRequest {

    private final String mPath;
    private final DataMap mDataMap = new DataMap();

    private PutDataMapRequest(String path) {
        mPath = path;
    }

    public static PutDataMapRequest create(String path) {
        return new PutDataMapRequest(path);
    }

    public DataMap getDataMap() {
        return mDataMap;
    }

    /** Takes a copy, so later changes to this request's map are not sent. */
    public PutDataRequest asPutDataRequest() {
        DataMap copy = new DataMap();
        copy.putAll(mDataMap);
        return new PutDataRequest(mPath, copy);
    }
}
