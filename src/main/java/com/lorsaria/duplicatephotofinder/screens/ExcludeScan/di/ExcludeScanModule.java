/*
 * Holds the activity and creates each piece of the exclude-scan screen: the activity, view,
 * navigator and presenter. Every provide method returns a new object per call. Only DoubleCheck in
 * the component makes each of them one per activity.
 */
package com.lorsaria.duplicatephotofinder.screens.ExcludeScan.di;

import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.ExcludeScanActivity;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanNavigator;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanPresenter;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanView;
import io.reactivex.disposables.CompositeDisposable;

public class ExcludeScanModule {
    ExcludeScanActivity activity;

    public ExcludeScanModule(ExcludeScanActivity activity) {
        this.activity = activity;
    }

    ExcludeScanActivity provideActivity() {
        return activity;
    }

    /**
     * Each call builds a new presenter with its own new CompositeDisposable.
     */
    ExcludeScanPresenter providePresenter(ExcludeScanNavigator  navigator, ExcludeScanView view) {
        // A fresh container for each presenter, so no subscriptions are shared between presenters.
        CompositeDisposable disposable = new CompositeDisposable();
        return new ExcludeScanPresenter(navigator, view, disposable);

    }

    ExcludeScanNavigator provideNavigator(ExcludeScanActivity activity) {
        return new ExcludeScanNavigator(activity);
    }

    ExcludeScanView provideView(ExcludeScanActivity activity) {
        return new ExcludeScanView(activity);
    }

}
