/*
 * Stand-in for the User Messaging Platform, which the registry does not serve. Until a form has
 * been shown in this app process, consent is REQUIRED and a form is available.
 * Only the members that the app calls.
 */
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {

    private ConsentDebugSettings() {
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        /**
         * This is ignored here, while the library uses it to simulate a geography on test devices.
         */
        public Builder setDebugGeography(int geography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
