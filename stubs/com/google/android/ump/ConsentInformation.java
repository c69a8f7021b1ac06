/*
 * Stand-in for the User Messaging Platform, which the registry does not serve. Until a form has
 * been shown in this app process, consent is REQUIRED and a form is available.
 * Only the members that the app calls.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {

    private final Context application;

    ConsentInformation(Context application) {
        this.application = application;
    }

    /** The update always succeeds, on the main thread once the caller has returned. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
    }

    public boolean isConsentFormAvailable() {
        return getConsentStatus() == ConsentStatus.REQUIRED;
    }

    public int getConsentStatus() {
        return UserMessagingPlatform.consentObtainedIn == application
                ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
    }

    public static final class ConsentStatus {
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
