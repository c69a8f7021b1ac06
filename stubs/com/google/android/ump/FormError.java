/*
 * Stand-in for the User Messaging Platform, which the registry does not serve. Until a form has
 * been shown in this app process, consent is REQUIRED and a form is available.
 * Only the members that the app calls.
 */
package com.google.android.ump;

public final class FormError {

    private FormError() {
    }
}
