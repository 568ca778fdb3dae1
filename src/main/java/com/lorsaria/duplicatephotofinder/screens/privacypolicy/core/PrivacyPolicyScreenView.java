/*
 * Inflates the privacy-policy layout, binds its WebView through ButterKnife and sets it up to show
 * a page fitted to the screen. The activity takes the root view, and the presenter loads the URL
 * and reads the page stream.
 */
package com.lorsaria.duplicatephotofinder.screens.privacypolicy.core;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.PrivacyPolicyActivity;

import app.photo.finder.utils.AppUtils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class PrivacyPolicyScreenView {

    private final PublishSubject<Integer> pageSubject = PublishSubject.create();
    @BindView(R.id.wbPrivacy)
    WebView wbPrivacy;
    private View rootView;
    private PrivacyPolicyActivity activity;

    public PrivacyPolicyScreenView(PrivacyPolicyActivity activity) {
        this.activity = activity;
        rootView = AppUtils.inflateLayout(activity, R.layout.activity_privacy_policy);
        // Must run before configureWebView, because wbPrivacy stays null until ButterKnife fills
        // it from the inflated root.
        ButterKnife.bind(this, rootView);
        configureWebView();
    }

    private void configureWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        }

        wbPrivacy.clearCache(true);
        wbPrivacy.getSettings().setJavaScriptEnabled(true);
        wbPrivacy.getSettings().setBuiltInZoomControls(true);
        // Scale 1 together with overview mode and a wide viewport starts the page zoomed out to
        // fit the screen width.
        wbPrivacy.setInitialScale(1);
        wbPrivacy.getSettings().setLoadWithOverviewMode(true);
        wbPrivacy.getSettings().setUseWideViewPort(true);

    }

    void loadUrlFromIntent(Intent intent) {
        // The URL comes from the intent's "url" extra.
        wbPrivacy.loadUrl(intent.getStringExtra("url"));
    }

    public View getRootView() {
        return rootView;
    }

    Observable<Integer> getPageObservable() {
        return pageSubject;
    }
}
