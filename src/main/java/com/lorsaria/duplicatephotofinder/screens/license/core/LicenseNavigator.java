/*
 * Wraps the license activity so the presenter can close it and reach it for toolbar setup.
 */
package com.lorsaria.duplicatephotofinder.screens.license.core;

import com.lorsaria.duplicatephotofinder.screens.license.LicenseActivity;

public class LicenseNavigator {
    private LicenseActivity activity;

    public LicenseNavigator(LicenseActivity activity) {
        this.activity = activity;
    }

    void finish() {
        activity.finish();
    }

    public LicenseActivity getActivity() {
        return activity;
    }
}
