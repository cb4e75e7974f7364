/* Stand-in for the mobile ads SDK's banner AdView, written for AdMobHelper's calls: an empty view
 * whose request fills like every stand-in ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads without a size or unit id, unlike the SDK's AdView, which throws then.
     */
    public void loadAd(AdRequest request) {
        request.send(getContext(), () -> listener.onAdLoaded(),
                () -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
    }

    /** The stand-in holds nothing to free. */
    public void destroy() {
    }

    /** The stand-in banner does not refresh, so nothing stops. */
    public void pause() {
    }

    public void resume() {
    }
}
