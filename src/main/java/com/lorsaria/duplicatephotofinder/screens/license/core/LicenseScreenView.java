/*
 * Inflates the license layout and binds its toolbar, title and WebView through ButterKnife. During
 * construction it loads the HTML pages under assets/license into the WebView. It also passes the
 * toolbar's home menu item into a PublishSubject that the presenter observes. The presenter reads
 * tbMain and tvToolbarTitle directly, so those fields stay package-visible.
 */
package com.lorsaria.duplicatephotofinder.screens.license.core;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.screens.license.LicenseActivity;

import app.photo.finder.utils.AppUtils;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import io.reactivex.Observable;

/**
 * Owns the inflated license layout: PublishSubject toolbar, its title, and a WebView that shows the HTML files
 * under assets/license.
 */
public class LicenseScreenView {
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;

    @BindView(R.id.wvAll)
    WebView wvAll;
    /**
     * A PublishSubject keeps no history, so a home event emitted before the presenter subscribes
     * is lost.
     */
    private final PublishSubject<Integer> homeClickSubject = PublishSubject.create();
    private View rootView;
    private LicenseActivity activity;


    public LicenseScreenView(LicenseActivity activity) {
        this.activity = activity;
        this.rootView = AppUtils.inflateLayout(activity, R.layout.activity_webview_all);
        // Binding has to come before setupLayout, because setupLayout reads wvAll and it is null
        // until bound.
        ButterKnife.bind(this, rootView);
        setupLayout();
    }

    private void setupWebView() {
        wvAll.clearCache(true);
        wvAll.getSettings().setBuiltInZoomControls(true);
        wvAll.setInitialScale(2);
        wvAll.getSettings().setLoadWithOverviewMode(true);
        wvAll.getSettings().setUseWideViewPort(true);
        try {
            String[] list = activity.getAssets().list("license");

            if (list != null) {
                // Loads each HTML page found under assets/license
                for (String name : list) {
                    // Empty names and non-.html files are skipped. Every match calls loadUrl on
                    // the same WebView, so with several pages the last matching name in the
                    // listing is the one left loading. A null listing leaves the WebView blank.
                    if (!TextUtils.isEmpty(name) && name.endsWith(".html")) {
                        wvAll.loadUrl("file:///android_asset/license/" + name);
                    }

                }
            }
        } catch (IOException e) {
            // A failed asset listing is only printed, and the screen opens with an empty WebView.
            e.printStackTrace();
        }


    }

    public View getRootView() {
        return rootView;
    }

    void setupLayout() {
        // The cast needs the WebView's parent to supply MarginLayoutParams; other params would
        // throw ClassCastException. setMargins takes pixels, so 20 is raw pixels, not dp.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) wvAll.getLayoutParams();
        layoutParams.setMargins(20, 0, 20, 0);
        wvAll.setLayoutParams(layoutParams);
        setupWebView();
    }

    /**
     * Any other menu item is ignored. For home, the subject emits the home id itself, which the
     * presenter checks again.
     */
    public void onMenuItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            homeClickSubject.onNext(android.R.id.home);
        }
    }

    Observable<Integer> observeHomeClicks() {
        return homeClickSubject;
    }
}
