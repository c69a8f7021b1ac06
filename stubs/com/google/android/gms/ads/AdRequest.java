/*
 * Stand-in for Google Mobile Ads, which the registry does not serve; no ad service is rebuilt.
 * Only the members that the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class AdRequest {

    private AdRequest() {
    }

    /**
     * Answers a load on the main thread once the caller has returned: it fails without an active
     * network connection, and loads otherwise.
     */
    public void answer(Context context, Runnable loaded, Consumer<LoadAdError> failed) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                loaded.run();
            } else {
                failed.accept(new LoadAdError("No network connection"));
            }
        });
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
