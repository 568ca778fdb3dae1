/*
 * Gives the presenter a handle on the duplicate video list activity, both for the database context
 * and for opening a group's preview.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core;

import android.util.Pair;

import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.DuplicateVideoListActivity;

public class ExactVideoNavigator {

    private DuplicateVideoListActivity activity;

    public ExactVideoNavigator(DuplicateVideoListActivity activity) {
        this.activity = activity;
    }

    public DuplicateVideoListActivity getActivity() {
        return activity;
    }

    /**
     * Nothing is removed here: the index-and-group pair goes unchanged to the activity's
     * openPreview.
     */
    public void removeGroup(Pair<Integer, GroupModel> integerGroupModelPair) {
        activity.openPreview(integerGroupModelPair);
    }

}
