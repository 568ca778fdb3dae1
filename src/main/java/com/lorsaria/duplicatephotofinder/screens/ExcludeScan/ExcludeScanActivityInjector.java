package com.lorsaria.duplicatephotofinder.screens.ExcludeScan;

import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanPresenter;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanView;

/**
 * Plain field setters used by DaggerExcludeScanComponent. The presenter field is package-private,
 * so this class must stay in the activity's package.
 */
public final class ExcludeScanActivityInjector {
    /**
     * Inject activity components using dependency injection
     *
     * @param activity instance of ExcludeScanActivity
     * @param view     ExcludeScanView
     */
    public static void injectView(ExcludeScanActivity activity, ExcludeScanView view) {
        activity.view = view;
    }

    /**
     * Inject activity components using dependency injection
     *
     * @param activity  instance of ExcludeScanActivity
     * @param presenter ExcludeScanPresenter
     */
    public static void injectPresenter(ExcludeScanActivity activity, ExcludeScanPresenter presenter) {
        activity.presenter = presenter;
    }

    /**
     * Receives a new AppPref for each injection from the component.
     */
    public static void injectPref(ExcludeScanActivity activity, AppPref appPref) {
        activity.pref = appPref;
    }
}
