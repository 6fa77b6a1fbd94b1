// Stand-in for com.google.android.gms.wearable.DataEventBuffer (Google Play services' Wearable
// data layer, which can't run here): the DataEvents handed to OnDataChangedListener.
package com.google.android.gms.wearable;

import java.util.Iterator;
import java.util.List;

public class DataEventBuffer implements Iterable<DataEvent> {

    private final List<DataEvent> mEvents;

    DataEventBuffer(List<DataEvent> events) {
        mEvents = events;
    }

    @Override
    public Iterator<DataEvent> iterator() {
        return mEvents.iterator();
    }
}
