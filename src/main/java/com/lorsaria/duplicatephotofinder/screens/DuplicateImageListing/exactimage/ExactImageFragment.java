/*
 * Wires and drives the exact-image screen: onCreateView builds a fresh
 * DaggerExactImageFragmentComponent, which injects the view and presenter, then asks the presenter
 * to load groups and returns the view's root as the fragment layout. The other public methods let
 * outside code route a group list either to the presenter (loadGroups) or straight to the view
 * (showGroups and related methods). Both fields stay null until onCreateView has injected them, so
 * any of these calls made earlier fails with a NullPointerException.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.exactimage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaria.duplicatephotofinder.application.BaseApplication;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.DuplicateImageListActivity;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core.ExactImagePresenter;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core.ExactImageView;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.exactimage.di.DaggerExactImageFragmentComponent;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.exactimage.di.ExactImageFragmentModule;

import androidx.fragment.app.Fragment;

import java.util.List;

import javax.inject.Inject;

/*
 * Fragment class for scan exact images file and show into view
 */
public class ExactImageFragment extends Fragment {

    /**
     * Filled by ExactImageFragmentInjector during inject(this); this is the same instance the
     * presenter receives, because the view provider is memoized.
     */
    @Inject
    public ExactImageView view;
    @Inject
    public ExactImagePresenter presenter;

    /**
     * Hands the list to the presenter rather than the view, so the presenter decides how it is
     * displayed.
     */
    public void loadGroups(List<GroupModel> groupModelList) {
        presenter.setGroupList(groupModelList);
    }

    /**
     * Changes no list itself; it only has the view notify its adapter, so the caller must have
     * emptied the data first.
     */
    public void clearList() {
        view.notifyAdapterChanged();
    }

    public void showGroups(List<GroupModel> groupModelList) {
        view.showGroups(groupModelList);
    }

    /**
     * Displays the list first and only then asks the presenter to start a scan.
     */
    public void showGroupsAndRefresh(List<GroupModel> groupModelList) {
        view.showGroups(groupModelList);
        presenter.startScan();
    }

    public void showNoResults() {
        view.updateActivityTotals();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new component is built on every onCreateView, so a recreated view gets a new view and
        // presenter; the cast requires the host activity to be a DuplicateImageListActivity, or it
        // throws ClassCastException.
        DaggerExactImageFragmentComponent
                .builder()
                .appComponent(BaseApplication.getAppComponent())
                .module(new ExactImageFragmentModule((DuplicateImageListActivity) getActivity(),
                        this))
                .build()
                .inject(this);

        // Must follow inject, because the presenter field is set only by that call.
        presenter.loadGroups();
        return view.getRootView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
