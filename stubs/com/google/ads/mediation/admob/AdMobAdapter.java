package com.google.ads.mediation.admob;

/**
 * Stand-in for Google Mobile Ads, which is not served here: names the network whose extras an ad
 * request carries.
 */
public final class AdMobAdapter {
}
