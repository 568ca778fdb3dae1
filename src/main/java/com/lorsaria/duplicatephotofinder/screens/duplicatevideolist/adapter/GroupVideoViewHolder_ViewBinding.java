/*
 * Finds the thumbnail, check box, size text and play button of a GroupVideoViewHolder by id in the
 * item view and stores them in the holder's fields; unbind sets them back to null. unbind works
 * once per binding. It drops the target first, so a second call finds null and throws.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.duplicatephotofinder.R;

public class GroupVideoViewHolder_ViewBinding implements Unbinder {
  private GroupVideoViewHolder target;

  public GroupVideoViewHolder_ViewBinding(GroupVideoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view's class does not match, so a mismatched
    // item layout fails when the holder is built, not later in bindImage.
    target.ivDuplicateImage = Utils.findRequiredViewAsType(source, R.id.ivDuplicateImage, "field 'ivDuplicateImage'", AppCompatImageView.class);
    target.cbIndividualImage = Utils.findRequiredViewAsType(source, R.id.cbIndividualImage, "field 'cbIndividualImage'", AppCompatCheckBox.class);
    target.tvImageSize = Utils.findRequiredViewAsType(source, R.id.tvImageSize, "field 'tvImageSize'", AppCompatTextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    GroupVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDuplicateImage = null;
    target.cbIndividualImage = null;
    target.tvImageSize = null;
    target.ivExpand = null;
  }
}
