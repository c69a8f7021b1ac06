/*
 * Stand-in for the User Messaging Platform, which the registry does not serve. Until a form has
 * been shown in this app process, consent is REQUIRED and a form is available.
 * Only the members that the app calls.
 */
package com.google.android.ump;

import android.app.Activity;

public final class ConsentForm {

    ConsentForm() {
    }

    /** Consent is obtained once the form is shown; the form is then dismissed with no error. */
    public void show(Activity activity, OnConsentFormDismissedListener dismissed) {
        UserMessagingPlatform.consentObtainedIn = activity.getApplicationContext();
        dismissed.onConsentFormDismissed(null);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
