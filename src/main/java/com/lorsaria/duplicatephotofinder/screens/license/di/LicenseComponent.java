/*
 * Contract for filling a LicenseActivity's injected fields; DaggerLicenseComponent implements it.
 */
package com.lorsaria.duplicatephotofinder.screens.license.di;

import com.lorsaria.duplicatephotofinder.screens.license.LicenseActivity;

/**
 * Dagger component for LicenseActivity.
 */
public interface LicenseComponent {
    void inject(LicenseActivity licenseActivity);
}
