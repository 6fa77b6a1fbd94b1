// Stand-in for com.google.android.gms.wearable.Wearable (Google Play services' Wearable data
// layer, which can't run here): hands out the clients, all of which talk to StandInWatch.
package com.google.android.gms.wearable;

import android.content.Context;

public class Wearable {

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient();
    }

    public static MessageClient getMessageClient(Context context) {
        return new MessageClient();
    }

    public static DataClient getDataClient(Context context) {
        return new DataClient();
    }
}
