/*
 * Keeps the PreviewActivity and builds the preview screen's objects from it: a holder wrapping the
 * activity, a screen view on it, and a presenter joining the two with a new CompositeDisposable.
 * The generated factories call these methods, and DaggerPreviewComponent caches each result, so
 * the component uses one instance of each.
 */
package com.lorsaria.duplicatephotofinder.screens.previewImage.di;

import com.lorsaria.duplicatephotofinder.screens.previewImage.PreviewActivity;
import com.lorsaria.duplicatephotofinder.screens.previewImage.core.PreviewActivityHolder;
import com.lorsaria.duplicatephotofinder.screens.previewImage.core.PreviewPresenter;
import com.lorsaria.duplicatephotofinder.screens.previewImage.core.PreviewScreenView;
import io.reactivex.disposables.CompositeDisposable;

public class ActivityModule {

    PreviewActivity activity;

    public ActivityModule(PreviewActivity activity) {

        this.activity = activity;
    }

    PreviewActivity getActivity() {
        return activity;
    }

    PreviewPresenter providePresenter(PreviewActivityHolder holder,
                                            PreviewScreenView screenView) {

        // Every call creates a new CompositeDisposable; the component's caching means it is called
        // once per component.
        return new PreviewPresenter(holder , screenView , new CompositeDisposable());
    }

    PreviewActivityHolder provideInteractor(final PreviewActivity activity) {
        return new PreviewActivityHolder(activity);
    }

    PreviewScreenView provideScreenView(PreviewActivity activity) {
        return new PreviewScreenView(activity);
    }
}
