/*
 * Stores the host activity and fragment and builds the three objects the fragment needs: the view
 * from the activity and fragment, the router bridge from the activity, and the presenter from the
 * router, the view, the app utility and a new CompositeDisposable. The provider classes call these
 * methods and supply their arguments. providePresenter passes the module's own activity field;
 * this is the same object that ActivityProvider hands out to the other providers.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.exactimage.di;

import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.DuplicateImageListActivity;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core.ExactImageActivityBridge;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core.ExactImagePresenter;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core.ExactImageView;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.exactimage.ExactImageFragment;

import app.photo.finder.utils.presenter.PresenterUtility;
import io.reactivex.disposables.CompositeDisposable;

public class ExactImageFragmentModule {
    private DuplicateImageListActivity activity;
    private ExactImageFragment fragment;


    /**
     * Package-private; read only by ActivityProvider, which rejects a null result.
     */
    DuplicateImageListActivity getActivity() {
        return activity;
    }

    public ExactImageFragmentModule(DuplicateImageListActivity activity, ExactImageFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    ExactImagePresenter providePresenter(PresenterUtility appDependency,
                                         ExactImageActivityBridge router, ExactImageView view) {
        // A fresh CompositeDisposable is created for each presenter built.
        CompositeDisposable metrics = new CompositeDisposable();
        return new ExactImagePresenter(router, view, appDependency, metrics, activity);
    }

    ExactImageActivityBridge provideRouter(DuplicateImageListActivity activity) {
        return new ExactImageActivityBridge(activity);
    }

    ExactImageView provideView(DuplicateImageListActivity activity) {
        // The fragment comes from the module's field, so the view is tied to the fragment given to
        // the constructor.
        return new ExactImageView(activity, fragment);
    }
}
