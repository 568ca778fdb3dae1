/*
 * Hosts the privacy policy screen. On creation it builds a per-screen dependency graph from the
 * app-wide component and a module that holds this activity. It then injects the presenter and
 * view, shows the view's root layout and binds the presenter. It supplies no scan callback,
 * returning null for the scan listener.
 */
package com.lorsaria.duplicatephotofinder.screens.privacypolicy;

import android.os.Bundle;

import com.lorsaria.duplicatephotofinder.application.BaseApplication;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.core.PrivacyPolicyPresenter;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.core.PrivacyPolicyScreenView;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.injection.DaggerPrivacyPolicyComponent;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.injection.PrivacyPolicyModule;

import app.photo.finder.ui.base.BaseActivity;
import app.scan.callback.ScanCompleteListener;

import javax.inject.Inject;

public class PrivacyPolicyActivity extends BaseActivity {
    @Inject
    PrivacyPolicyPresenter presenter;
    @Inject
    PrivacyPolicyScreenView screenView;

    @Override
    protected ScanCompleteListener getScanCompleteListener() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish before setContentView and bind, because both read the injected
        // fields.
        DaggerPrivacyPolicyComponent.builder()
                .appComponent(BaseApplication.getAppComponent())
                .module(new PrivacyPolicyModule(this))
                .build().inject(this);
        setContentView(screenView.getRootView());
        presenter.bind();
    }
}
