/*
 * Connects the four view fields of ExcludeScanViewVideoHolder to views found by id in the row, and
 * clears them again on unbind. Every lookup is required: a missing or wrongly typed view throws,
 * and the message names the quoted field.
 */
package com.lorsaria.duplicatephotofinder.screens.excludescanvideo.list;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.duplicatephotofinder.R;

public class ExcludeScanViewVideoHolder_ViewBinding implements Unbinder {
  private ExcludeScanViewVideoHolder target;

  public ExcludeScanViewVideoHolder_ViewBinding(ExcludeScanViewVideoHolder target, View source) {
    this.target = target;

    target.ivExcludeImage = Utils.findRequiredViewAsType(source, R.id.ivExcludeImage, "field 'ivExcludeImage'", AppCompatImageView.class);
    target.cbImage = Utils.findRequiredViewAsType(source, R.id.cbImage, "field 'cbImage'", AppCompatCheckBox.class);
    target.tvImageSize = Utils.findRequiredViewAsType(source, R.id.tvImageSize, "field 'tvImageSize'", AppCompatTextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ExcludeScanViewVideoHolder target = this.target;
    // unbind works once. target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExcludeImage = null;
    target.cbImage = null;
    target.tvImageSize = null;
    target.ivExpand = null;
  }
}
