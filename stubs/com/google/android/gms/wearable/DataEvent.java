// Stand-in for com.google.android.gms.wearable.DataEvent (Google Play services' Wearable data
// layer, which can't run here): a changed DataItem.
package com.google.android.gms.wearable;

public class DataEvent {

    public static final int TYPE_CHANGED = 1;

    private final DataItem mDataItem;

    DataEvent(DataItem dataItem) {
        mDataItem = dataItem;
    }

    /** The stand-in watch only changes items, so this is always TYPE_CHANGED. */
    public int getType() {
        return TYPE_CHANGED;
    }

    public DataItem getDataItem() {
        return mDataItem;
    }
}
