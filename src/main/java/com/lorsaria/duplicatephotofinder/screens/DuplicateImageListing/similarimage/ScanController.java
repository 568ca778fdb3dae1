/*
 * Builds its view and presenter in onCreateView and afterwards forwards calls to them. loadGroups
 * hands a group list to the presenter, while showGroups, clearList and showNoResults act on the
 * view. Every forwarding method needs onCreateView to have run first.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.similarimage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorsaria.duplicatephotofinder.application.BaseApplication;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.DuplicateImageListActivity;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.SimilarImage.core.ActivityHolder;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.SimilarImage.core.SimilarImagePresenter;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.SimilarImage.core.SimilarImageView;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/*
 * Fragment class for scan similar images file and show into view
 */
public class ScanController extends Fragment {

    /**
     * Both are null until onCreateView; each call of it creates a new pair, replacing the previous
     * one.
     */
    public SimilarImageView view;
    public SimilarImagePresenter presenter;

    public void loadGroups(List<GroupModel> groupModelList) {
        presenter.setGroups(groupModelList);
    }

    public void clearList() {
        view.notifyDataChanged();
    }

    public void showGroups(List<GroupModel> groupModelList) {
        view.showGroups(groupModelList);
    }

    public void showGroupsAndRefresh(List<GroupModel> groupModelList) {
        view.showGroups(groupModelList);
        presenter.startScan();
    }

    public void showNoResults() {
        view.showSummary();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws ClassCastException when a different activity hosts this fragment.
        DuplicateImageListActivity activity = (DuplicateImageListActivity) getActivity();
        view = new SimilarImageView(activity, this);
        // Each presenter gets its own new CompositeDisposable. The shared dependency comes from
        // the application component, which BaseApplication.onCreate has already built.
        presenter = new SimilarImagePresenter(new ActivityHolder(activity), view,
                BaseApplication.getAppComponent().provideDependency(), new CompositeDisposable(), activity);
        // Called before the root view is returned, so the presenter is initialized before the
        // fragment's view is attached.
        presenter.initialize();
        return view.getRootView();
    }
}
