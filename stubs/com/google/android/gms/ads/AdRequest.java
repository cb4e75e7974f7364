/* Stand-in for the mobile ads SDK's AdRequest, written for AdMobHelper's calls: a request fills after
 * DELAY_MILLIS, or fails with ERROR_CODE_NETWORK_ERROR when the device has no connected network. */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    /** How long a request takes to fill, and how long a shown ad stays open. */
    public static final long DELAY_MILLIS = 1000;

    private AdRequest() {
    }

    /** Sends the request for the stand-in ads: posts loaded or failed on the main looper. */
    @SuppressWarnings("deprecation")
    public void send(Context context, Runnable loaded, Runnable failed) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).postDelayed(online ? loaded : failed, DELAY_MILLIS);
    }

    public static class Builder {
        /** Adds a test device; the stand-in serves test ads to every device. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
