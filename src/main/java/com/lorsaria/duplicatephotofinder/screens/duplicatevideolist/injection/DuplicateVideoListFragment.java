/*
 * Hosts the exact-video duplicate list and ties its injected view and presenter to the fragment
 * lifecycle. onCreateView builds a component for this fragment from the app-wide component and a
 * module holding the host activity and this fragment, which fills videoView and presenter. It then
 * asks the presenter to load data and returns the view's root. The public methods pass group lists
 * on to the presenter or the view. They read the injected fields, which stay null until
 * onCreateView has run, so calling them earlier throws a NullPointerException.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.injection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaria.duplicatephotofinder.application.BaseApplication;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.DuplicateVideoListActivity;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core.ExactVideoPresenter;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core.ExactVideoView;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.injection.component.DaggerDuplicateVideoListComponent;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.injection.component.DuplicateVideoListModule;

import androidx.fragment.app.Fragment;

import java.util.List;

import javax.inject.Inject;

public class DuplicateVideoListFragment extends Fragment {

    @Inject
    public ExactVideoView videoView;
    @Inject
    public ExactVideoPresenter presenter;

    /**
     * Hands the list to the presenter only; nothing is redrawn here unless the presenter does it.
     */
    public void setGroups(List<GroupModel> groups) {
        this.presenter.setGroupList(groups);
    }

    public void clearGroups() {
        this.videoView.refreshAdapter();
    }

    /**
     * Shows the provided group in UI
     */
    public void showGroups(List<GroupModel> groups) {
        this.videoView.showGroups(groups);
    }

    /**
     * Shows the provided group in UI and starts a fresh scan
     */
    public void refreshGroups(List<GroupModel> groups) {
        // The given groups are drawn first, then the presenter starts a new scan.
        this.videoView.showGroups(groups);
        presenter.startScan();
    }

    /**
     * Lifecycle method called when this fragment is added to the HOST activity
     * @param activity host activity
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    /**
     * Lifecycle method to create this fragment's view
     * @return The created view
     */
    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup parent, Bundle state) {
        // Each view creation builds a new component, so a recreated view gets its own view and
        // presenter objects. The cast throws ClassCastException if the host is any other activity.
        DaggerDuplicateVideoListComponent
            .builder()
            .appComponent(BaseApplication.getAppComponent())
            .module(new DuplicateVideoListModule((DuplicateVideoListActivity)getActivity(), this))
            .build()
            .inject(this);

        // Must come after inject, since presenter is null until then.
        this.presenter.loadData();

        return this.videoView.getRootView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
