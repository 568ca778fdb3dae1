package billing;

import android.app.Activity;

/**
 * Stand-in for the app store's billing service, which can't be had here. It answers unpaid: a
 * purchase never completes, and only a test may record one.
 */
public final class BillingClient {

    private static boolean adFreePurchased;

    public static boolean isAdFreePurchased() {
        return adFreePurchased;
    }

    public static void launchAdFreePurchase(Activity activity) {
    }

    /**
     * For tests only.
     */
    public static void setAdFreePurchasedForTest(boolean purchased) {
        adFreePurchased = purchased;
    }
}
