// Stand-in for com.google.android.gms.wearable.Node (Google Play services' Wearable data layer,
// which can't run here): a device connected to the phone.
package com.google.android.gms.wearable;

public interface Node {

    String getId();

    String getDisplayName();
}
