/*
 * Wraps the duplicate image list activity so the similar-image presenter can use it as a storage
 * context through getActivity and send a tapped row to it through onItemSelected, which opens a
 * preview.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.SimilarImage.core;

import android.util.Pair;

import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.DuplicateImageListActivity;

public class ActivityHolder {

    private DuplicateImageListActivity activity;

    public ActivityHolder(DuplicateImageListActivity activity) {
        this.activity = activity;
    }

    public DuplicateImageListActivity getActivity() {
        return activity;
    }

    public void onItemSelected(Pair<Integer, GroupModel> itemPair) {
        activity.openPreview(itemPair);
    }
}
