package com.lorsaria.duplicatephotofinder.screens.ExcludeScan.di;

import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.ExcludeScanActivity;

/**
 * Its one method fills the activity's view, presenter and pref fields.
 */
public interface ExcludeScanComponent {
    /**
     * Inject ExcludeScanActivity using dependency injection
     *
     * @param activity ExcludeScanActivity
     */

    void inject(ExcludeScanActivity activity);
}
