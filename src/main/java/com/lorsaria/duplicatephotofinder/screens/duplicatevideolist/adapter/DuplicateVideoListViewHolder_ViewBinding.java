/*
 * Wires the views of a DuplicateVideoListViewHolder. The constructor finds the set check box, the
 * title and the inner list in the item view by id and stores them in the holder's fields. unbind
 * sets those fields back to null. Each binding can be cleared once; a second unbind throws.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.utils.view.CustomRecyclerView;

public class DuplicateVideoListViewHolder_ViewBinding implements Unbinder {
  private DuplicateVideoListViewHolder target;

  public DuplicateVideoListViewHolder_ViewBinding(DuplicateVideoListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a mismatched layout fails as soon as the holder is built.
    target.cbIndividualSet = Utils.findRequiredViewAsType(source, R.id.cbIndividualSet, "field 'cbIndividualSet'", AppCompatCheckBox.class);
    target.tvSetName = Utils.findRequiredViewAsType(source, R.id.tvSetName, "field 'tvSetName'", AppCompatTextView.class);
    target.rvDuplicateImageSet = Utils.findRequiredViewAsType(source, R.id.rvDuplicateImageSet, "field 'rvDuplicateImageSet'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    DuplicateVideoListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, which is what makes a repeated unbind
    // reach the exception above.
    this.target = null;

    target.cbIndividualSet = null;
    target.tvSetName = null;
    target.rvDuplicateImageSet = null;
  }
}
