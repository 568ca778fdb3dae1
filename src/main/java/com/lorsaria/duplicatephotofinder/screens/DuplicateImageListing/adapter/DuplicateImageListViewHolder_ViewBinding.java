/*
 * Looks up the three views of a group row by id, assigns them to the holder's fields, and clears
 * them again on unbind.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.utils.view.CustomRecyclerView;

public class DuplicateImageListViewHolder_ViewBinding implements Unbinder {
  private DuplicateImageListViewHolder target;

  public DuplicateImageListViewHolder_ViewBinding(DuplicateImageListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and puts
    // the quoted field name in the error message.
    target.cbIndividualSet = Utils.findRequiredViewAsType(source, R.id.cbIndividualSet, "field 'cbIndividualSet'", AppCompatCheckBox.class);
    target.tvSetName = Utils.findRequiredViewAsType(source, R.id.tvSetName, "field 'tvSetName'", AppCompatTextView.class);
    target.rvDuplicateImageSet = Utils.findRequiredViewAsType(source, R.id.rvDuplicateImageSet, "field 'rvDuplicateImageSet'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    DuplicateImageListViewHolder target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbIndividualSet = null;
    target.tvSetName = null;
    target.rvDuplicateImageSet = null;
  }
}
