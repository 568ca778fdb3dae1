/*
 * Passes the exact-duplicate screen's image clicks to the hosting activity and exposes that
 * activity, which the presenter uses as the context for its database lookup.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core;

import android.util.Pair;

import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.DuplicateImageListActivity;

public class ExactImageActivityBridge {
  private DuplicateImageListActivity activity;

  public ExactImageActivityBridge(DuplicateImageListActivity activity) {
    this.activity = activity;
  }

  public DuplicateImageListActivity getActivity() {
    return activity;
  }

  /**
   * Hands the pair straight to openPreview without any checks.
   */
  public void onGroupItemClicked(Pair<Integer, GroupModel> groupItem) {
    activity.openPreview(groupItem);
  }
}
