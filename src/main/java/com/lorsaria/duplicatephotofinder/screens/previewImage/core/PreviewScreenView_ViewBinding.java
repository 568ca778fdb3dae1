/*
 * Connects the preview screen's annotated fields and click handler to views in an inflated layout,
 * and undoes this on unbind. Construction looks up each required view by id and casts it to the
 * field type. Clicks on the back and delete buttons go through a debouncing listener to the same
 * handler. unbind clears the fields and listeners, and it can run only once.
 */
package com.lorsaria.duplicatephotofinder.screens.previewImage.core;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.duplicatephotofinder.R;

public class PreviewScreenView_ViewBinding implements Unbinder {
  private PreviewScreenView target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View icBackView;

  private View ivDeleteView;

  public PreviewScreenView_ViewBinding(final PreviewScreenView target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the view is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.icBack, "field 'icBack' and method 'onViewClicked'");
    target.icBack = Utils.castView(view, R.id.icBack, "field 'icBack'", AppCompatImageView.class);
    icBackView = view;
    // The debouncing listener stops a rapid double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", AppCompatImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PreviewScreenView target = this.target;
    // A second unbind throws instead of clearing an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icBack = null;
    target.ivDelete = null;
    target.rlAds = null;
    target.viewPager = null;
    target.rlMain = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
