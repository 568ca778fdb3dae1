/*
 * Loads and shows full-screen interstitial ads through the Google Mobile Ads SDK, one at a time.
 * loadAds starts an asynchronous load whose callback stores the ad in a static field or clears it.
 * showInterstitialAd shows whatever is stored and then drops it, so each successful load yields at
 * most one showing.
 */
package app.photo.finder.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The screens' ads. No ad network serves ads here (see stubs/), so banner and native containers
 * stay hidden and an interstitial shows only once one has loaded.
 */
public class AdsHelper {

    /**
     * Shared by every screen. It is null before the first load succeeds, after a failed load and
     * after each showing.
     */
    private static InterstitialAd interstitialAd;

    public static void showAds(RelativeLayout adContainer, Activity activity) {
        adContainer.setVisibility(View.GONE);
    }

    public static void showNativeAd(FrameLayout adContainer, boolean isLarge, Activity activity) {
        adContainer.setVisibility(View.GONE);
    }

    public static void loadAds(Activity activity) {
        InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }

    public static void showInterstitialAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            // Cleared at once so the same ad is never shown twice; showing another needs a new
            // loadAds.
            interstitialAd = null;
        }
    }
}
