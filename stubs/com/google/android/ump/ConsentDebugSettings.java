// Stand-in for com.google.android.ump.ConsentDebugSettings (Google User Messaging Platform), which
// is not served.
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real class, this has no debug geography setting, and nothing here reads the stored
 * test IDs.
 */
public class ConsentDebugSettings {
    private final List<String> mTestDeviceHashedIds;

    private ConsentDebugSettings(List<String> testDeviceHashedIds) {
        mTestDeviceHashedIds = testDeviceHashedIds;
    }

    public static class Builder {
        private final List<String> mTestDeviceHashedIds = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            mTestDeviceHashedIds.add(hashedId);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(mTestDeviceHashedIds);
        }
    }
}
