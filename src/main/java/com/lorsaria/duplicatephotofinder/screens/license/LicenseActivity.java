/*
 * Builds the license screen by having a per-screen Dagger component fill in a presenter and a
 * screen view, then shows the view's inflated layout and starts the presenter. Toolbar menu
 * selections are passed to the screen view, which turns the home item into an event that the
 * presenter answers by closing the activity.
 */
package com.lorsaria.duplicatephotofinder.screens.license;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsaria.duplicatephotofinder.application.BaseApplication;
import com.lorsaria.duplicatephotofinder.screens.license.core.LicensePresenter;
import com.lorsaria.duplicatephotofinder.screens.license.core.LicenseScreenView;
import com.lorsaria.duplicatephotofinder.screens.license.di.DaggerLicenseComponent;
import com.lorsaria.duplicatephotofinder.screens.license.di.LicenseModule;

import javax.inject.Inject;

/**
 * This Activity is used to display the bundled license credits.
 */
public class LicenseActivity extends AppCompatActivity {

    @Inject
    LicensePresenter presenter;
    @Inject
    LicenseScreenView screenView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Injection has to finish before setContentView, because screenView and presenter stay
        // null until inject returns. Building the screen view during injection already inflates
        // the layout and starts loading the license pages.
        DaggerLicenseComponent.builder()
                .appComponent(BaseApplication.getAppComponent())
                .licenseModule(new LicenseModule(this))
                .build()
                .inject(this);
        setContentView(screenView.getRootView());
        presenter.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The view only relays the item. The result from AppCompatActivity is returned unchanged,
        // so the base class still gets its normal handling.
        screenView.onMenuItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

}
