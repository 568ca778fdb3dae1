package com.lorsaria.duplicatephotofinder.screens.ExcludeScan.di;

import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.ExcludeScanActivity;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanNavigator;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanPresenter;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanView;

/**
 * Holds the activity given at construction, and provideActivity always returns that same instance.
 */
public class ExcludeScanModule {
    ExcludeScanActivity activity;

    public ExcludeScanModule(ExcludeScanActivity activity) {
        this.activity = activity;
    }

    ExcludeScanActivity provideActivity() {
        return activity;
    }

    /**
     * Each call builds a new presenter with its own new f.a.d.a.
     */
    ExcludeScanPresenter providePresenter(ExcludeScanNavigator  navigator, ExcludeScanView view) {
        f.a.d.a disposable = new f.a.d.a();
        return new ExcludeScanPresenter(navigator, view, disposable);

    }

    ExcludeScanNavigator provideNavigator(ExcludeScanActivity activity) {
        return new ExcludeScanNavigator(activity);
    }

    /**
     * Each call inflates a new layout, because the view's constructor does so.
     */
    ExcludeScanView provideView(ExcludeScanActivity activity) {
        return new ExcludeScanView(activity);
    }

}
