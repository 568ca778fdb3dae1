package app.photo.finder.ui.base;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.AdDataResponse;
import com.lorsaria.duplicatephotofinder.datalayers.model.Consent;
import com.lorsaria.duplicatephotofinder.datalayers.retrofit.ApiInterface;
import com.lorsaria.duplicatephotofinder.datalayers.retrofit.RetrofitProvider;
import com.lorsaria.duplicatephotofinder.datalayers.serverad.OnAdLoaded;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;

import java.util.HashMap;

import app.photo.finder.utils.AppState;
import app.scan.callback.ScanCompleteListener;
import app.scan.callback.ScanStateListener;
import billing.BillingClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the app's screens: storage permissions, messages, purchases, and the two server calls,
 * whose answers are handled on the main thread whatever thread the HTTP client calls back on.
 * Once a screen's onCreate has run, its ScanCompleteListener hears onScanComplete, where it
 * refreshes its ad views.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The storage permissions the app asks for: read only above Android 10.
     */
    protected String[] permissions = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
            ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    protected abstract ScanCompleteListener getScanCompleteListener();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The ads-consent step ends here; no consent service is available, so none is recorded.
        ScanCompleteListener listener = getScanCompleteListener();
        if (listener != null) {
            listener.onScanComplete();
        }
    }

    public void startNextActivity(Intent intent) {
        startActivity(intent);
    }

    public void showMessage(String message, boolean isLong) {
        Toast.makeText(this, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        showMessage(message, false);
    }

    /**
     * Ads stay on unless the store reports the ad-free purchase.
     */
    protected void checkPurchases() {
        AppPref.getInstance(this).setValue(AppPref.REMOVE_ADS_KEY, BillingClient.isAdFreePurchased());
        AppPref.getInstance(this).setValue(AppPref.IS_PURCHASE_PENDING, false);
    }

    protected void startPurchase() {
        BillingClient.launchAdFreePurchase(this);
        checkPurchases();
    }

    /**
     * Asks the ad server for this app's ad status; an answer is stored for AdDataHelper and its
     * change status under isStatusChanged.
     */
    protected void requestAd(OnAdLoaded onAdLoaded) {
        RetrofitProvider.createAdService(ApiInterface.class).getServerAdsUsingAppKey(getPackageName())
                .enqueue(new Callback<AdDataResponse>() {
                    @Override
                    public void onResponse(Call<AdDataResponse> call, Response<AdDataResponse> response) {
                        AdDataResponse body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            runOnUiThread(() -> onAdLoaded.adLoad(false));
                            return;
                        }
                        AppPref.getInstance(BaseActivity.this).setValue(AppState.adDataFileKey, new Gson().toJson(body));
                        AppPref.getInstance(BaseActivity.this).setValue(AppPref.IS_STATUS_CHANGED,
                                body.getChangeStatus() != null && body.getChangeStatus().getIsSuspended());
                        runOnUiThread(() -> onAdLoaded.adLoad(true));
                    }

                    @Override
                    public void onFailure(Call<AdDataResponse> call, Throwable t) {
                        runOnUiThread(() -> onAdLoaded.adLoad(false));
                    }
                });
    }

    /**
     * Asks the consent server for the privacy policy; an answer becomes AppState.consent and the
     * listener hears onScanStopped, a failure shows a message.
     */
    protected void fetchPrivacyPolicy(ScanStateListener listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("packageName", getPackageName());
        RetrofitProvider.createConsentService(ApiInterface.class).getConsent(param)
                .enqueue(new Callback<Consent>() {
                    @Override
                    public void onResponse(Call<Consent> call, Response<Consent> response) {
                        Consent consent = response.body();
                        runOnUiThread(() -> {
                            if (response.isSuccessful() && consent != null && consent.getData() != null
                                    && consent.getData().getAccount() != null) {
                                AppState.consent = consent;
                                listener.onScanStopped();
                            } else {
                                showMessage(getString(R.string.privacy_policy_unavailable));
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<Consent> call, Throwable t) {
                        runOnUiThread(() -> showMessage(getString(R.string.privacy_policy_unavailable)));
                    }
                });
    }
}
