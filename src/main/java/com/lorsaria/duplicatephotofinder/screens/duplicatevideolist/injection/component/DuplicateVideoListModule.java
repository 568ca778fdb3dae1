/*
 * Holds the activity and fragment given at construction and creates the navigator, view and
 * presenter for one fragment. The providers call these methods, and the component's caching makes
 * each run at most once per component. The view is the only product that receives the fragment.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.injection.component;

import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.DuplicateVideoListActivity;
import app.photo.finder.utils.presenter.PresenterUtility;

import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core.ExactVideoNavigator;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core.ExactVideoPresenter;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core.ExactVideoView;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.injection.DuplicateVideoListFragment;
import io.reactivex.disposables.CompositeDisposable;

public class DuplicateVideoListModule {
    private DuplicateVideoListActivity activity;
    private DuplicateVideoListFragment fragment;

    public DuplicateVideoListModule(DuplicateVideoListActivity activity, DuplicateVideoListFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Package-private; ActivityProvider reads it, and its value is what the component later passes
     * back as the activity parameter below.
     */
    DuplicateVideoListActivity getActivity() {
        return this.activity;
    }

    ExactVideoPresenter providePresenter(
        PresenterUtility dependency,
        ExactVideoNavigator exactVideoModel,
        ExactVideoView exactVideoView) {

        // Each call creates its own CompositeDisposable, so no two presenters share one.
        CompositeDisposable uiDisposable = new CompositeDisposable();
        // Uses the stored activity field directly rather than one passed in through a provider.
        return new ExactVideoPresenter(
            exactVideoModel,
            exactVideoView,
            dependency,
            uiDisposable,
            activity
        );
    }

    /**
     * The parameter shadows the field; the component passes in the same stored activity via
     * ActivityProvider.
     */
    ExactVideoNavigator provideExactVideoModel(DuplicateVideoListActivity activity) {
        return new ExactVideoNavigator(activity);
    }

    ExactVideoView provideExactVideoView(DuplicateVideoListActivity activity) {
        return new ExactVideoView(activity, fragment);
    }
}
