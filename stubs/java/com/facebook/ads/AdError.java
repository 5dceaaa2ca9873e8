// Stand-in for the Audience Network ads SDK (com.facebook.ads), written for this app: the served SDK
// loads its code from a dex file at run time, which this host cannot run. No ad network is reached.
package com.facebook.ads;

/**
 * Holds no code or message, unlike the SDK's AdError.
 */
public class AdError {
}
