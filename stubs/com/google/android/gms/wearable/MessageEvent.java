// Stand-in for com.google.android.gms.wearable.MessageEvent (Google Play services' Wearable data
// layer, which can't run here): one message with its path and payload.
package com.google.android.gms.wearable;

public class MessageEvent {

    private final String mPath;
    private final byte[] mData;

    MessageEvent(String path, byte[] data) {
        mPath = path;
        mData = data;
    }

    public String getPath() {
        return mPath;
    }

    public byte[] getData() {
        return mData;
    }
}
