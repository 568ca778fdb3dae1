/*
 * Static setters that store the view, presenter and preferences on the activity's injected fields,
 * called by the component during injection. Assigning presenter works only because that field is
 * package-private and this class sits in the activity's package.
 */
package com.lorsaria.duplicatephotofinder.screens.excludescanvideo;

import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core.ExcludeScanVideoPresenter;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core.ExcludeScanVideoView;

public final class ExcludeScanVideoInjector {

    public static void injectPresenter(ExcludeScanVideoActivity activity, ExcludeScanVideoPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectView(ExcludeScanVideoActivity activity, ExcludeScanVideoView excludeScanView) {
        activity.view = excludeScanView;
    }

    public static void injectAppPref(ExcludeScanVideoActivity activity, AppPref appPref) {
        activity.appPref = appPref;
    }
}
