/*
 * Supplies the screen's objects from the activity it wraps: the activity itself, a view and a
 * navigator built around it, and a presenter that joins the navigator and the view.
 */
package com.lorsaria.duplicatephotofinder.screens.excludescanvideo.di;

import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.ExcludeScanVideoActivity;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core.ExcludeScanVideoNavigator;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core.ExcludeScanVideoPresenter;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core.ExcludeScanVideoView;
import io.reactivex.disposables.CompositeDisposable;

public class ExcludeScanVideoModule {

    /**
     * Held for the module's lifetime; if it is null, the activity factory fails later when asked
     * for it.
     */
    ExcludeScanVideoActivity activity;

    public ExcludeScanVideoModule(ExcludeScanVideoActivity activity) {
        this.activity = activity;
    }

    ExcludeScanVideoActivity getActivity() {
        return activity;
    }

    /**
     * Each call creates a new presenter with its own CompositeDisposable. The component calls this once per
     * component.
     */
    ExcludeScanVideoPresenter providePresenter(ExcludeScanVideoNavigator navigator,
                                               ExcludeScanVideoView view) {
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        return new ExcludeScanVideoPresenter(navigator, view, compositeDisposable);
    }

    ExcludeScanVideoNavigator provideNavigator(ExcludeScanVideoActivity activity) {
        return new ExcludeScanVideoNavigator(activity);
    }

    /**
     * Building the view inflates and binds the layout, so each call produces a fresh screen
     * layout.
     */
    ExcludeScanVideoView provideView(ExcludeScanVideoActivity target) {
        return new ExcludeScanVideoView(target);
    }
}
