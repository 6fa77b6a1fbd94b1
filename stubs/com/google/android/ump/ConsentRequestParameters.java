// Stand-in for com.google.android.ump.ConsentRequestParameters (Google User Messaging Platform),
// which is not served.
package com.google.android.ump;

/**
 * Unlike the real builder, this has no setConsentDebugSettings, and ConsentInformation here
 * ignores the under-age flag.
 */
public class ConsentRequestParameters {
    private final boolean mTagForUnderAgeOfConsent;

    private ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
        mTagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public static class Builder {
        private boolean mTagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            mTagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(mTagForUnderAgeOfConsent);
        }
    }
}
