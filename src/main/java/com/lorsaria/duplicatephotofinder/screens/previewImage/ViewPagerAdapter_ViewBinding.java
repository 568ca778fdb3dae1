/*
 * Finds the four preview views by id in a page's root and assigns them to a ViewPagerAdapter's
 * fields, failing if any view is missing or has the wrong type. unbind clears those fields and may
 * succeed only once per binding.
 */
package com.lorsaria.duplicatephotofinder.screens.previewImage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.duplicatephotofinder.R;

public class ViewPagerAdapter_ViewBinding implements Unbinder {
  private ViewPagerAdapter target;

  public ViewPagerAdapter_ViewBinding(ViewPagerAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the requested class,
    // naming the field in the message.
    target.ivImagePreview = Utils.findRequiredViewAsType(source, R.id.ivImagePreview, "field 'ivImagePreview'", AppCompatImageView.class);
    target.tvImageSize = Utils.findRequiredViewAsType(source, R.id.tvImageSize, "field 'tvImageSize'", AppCompatTextView.class);
    target.tvImageDate = Utils.findRequiredViewAsType(source, R.id.tvImageDate, "field 'tvImageDate'", AppCompatTextView.class);
    target.tvImagePath = Utils.findRequiredViewAsType(source, R.id.tvImagePath, "field 'tvImagePath'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerAdapter target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the guard above.
    this.target = null;

    target.ivImagePreview = null;
    target.tvImageSize = null;
    target.tvImageDate = null;
    target.tvImagePath = null;
  }
}
