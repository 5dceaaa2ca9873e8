// Stand-in for the Audience Network ads SDK (com.facebook.ads), written for this app: the served SDK
// loads its code from a dex file at run time, which this host cannot run. No ad network is reached.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
