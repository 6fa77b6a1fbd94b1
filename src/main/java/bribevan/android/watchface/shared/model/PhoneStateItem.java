package bribevan.android.watchface.shared.model;

import com.google.gson.annotations.Expose;

/**
 * Keeps track of the phone state, including if hotspot and if on wifi
 */

public class PhoneStateItem {
    @Expose
    public boolean isWifiEnabled;
    @Expose
    public boolean isTetheringEnabled;
}
