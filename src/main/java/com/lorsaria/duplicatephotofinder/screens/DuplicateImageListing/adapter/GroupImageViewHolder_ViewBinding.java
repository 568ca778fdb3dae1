/*
 * Fills the four view fields of an image cell from the inflated layout by id, and sets them back
 * to null on unbind.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.duplicatephotofinder.R;

public class GroupImageViewHolder_ViewBinding implements Unbinder {
  private GroupImageViewHolder target;

  public GroupImageViewHolder_ViewBinding(GroupImageViewHolder target, View source) {
    this.target = target;

    // Each lookup names its field in the error message, so a layout that lacks one of these ids,
    // or has a different view type there, fails at this point.
    target.ivDuplicateImage = Utils.findRequiredViewAsType(source, R.id.ivDuplicateImage, "field 'ivDuplicateImage'", AppCompatImageView.class);
    target.cbIndividualImage = Utils.findRequiredViewAsType(source, R.id.cbIndividualImage, "field 'cbIndividualImage'", AppCompatCheckBox.class);
    target.tvImageSize = Utils.findRequiredViewAsType(source, R.id.tvImageSize, "field 'tvImageSize'", AppCompatTextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    GroupImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail with the exception above.
    this.target = null;

    target.ivDuplicateImage = null;
    target.cbIndividualImage = null;
    target.tvImageSize = null;
    target.ivExpand = null;
  }
}
