// Stand-in for the Audience Network ads SDK (com.facebook.ads), written for this app: the served SDK
// loads its code from a dex file at run time, which this host cannot run. No ad network is reached.
// An interstitial: every load ends, on the main thread, in onError of the listener that is still set
// then; none is ever loaded, and a destroyed one calls no listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    /**
     * The context and placement id are ignored here, while the SDK's InterstitialAd requests ads
     * with the placement id.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void loadAd() {
        final InterstitialAdListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null && target == listener) {
                    target.onError(InterstitialAd.this, new AdError());
                }
            }
        });
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
