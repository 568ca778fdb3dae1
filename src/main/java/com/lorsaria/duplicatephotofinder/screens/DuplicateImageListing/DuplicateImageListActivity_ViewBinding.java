/*
 * Binds the duplicate-listing activity's views into its fields and sends taps on four image views
 * to one handler. The constructor looks up each required view in the source hierarchy and assigns
 * it to the activity's field. For the back, menu, remove-from-scan and delete views it also keeps
 * the view here and installs a debouncing click listener that calls onViewClicked with the tapped
 * view. unbind reverses this: it clears the activity fields, detaches the four listeners and drops
 * the held views, and it may run only once.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.duplicatephotofinder.R;
import com.google.android.material.tabs.TabLayout;

public class DuplicateImageListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private DuplicateImageListActivity target;

  /**
   * Kept so unbind can detach the listener even after the activity's own field has been set to
   * null.
   */
  private View viewIvRemoveFromScan;

  private View viewIvMenu;

  private View viewIvDeleteDuplicates;

  private View viewIvBack;

  public DuplicateImageListActivity_ViewBinding(final DuplicateImageListActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, which is found as a plain View first so the same reference
    // can be cast into the field and given the listener.
    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message, so a layout without any of these ids fails at bind time.
    target.vpDupImages = Utils.findRequiredViewAsType(source, R.id.vpDupImages, "field 'vpDupImages'", ViewPager.class);
    target.tabsImageType = Utils.findRequiredViewAsType(source, R.id.tabsImageType, "field 'tabsImageType'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ivRemoveFromScan, "field 'ivRemoveFromScan' and method 'onViewClicked'");
    target.ivRemoveFromScan = Utils.castView(view, R.id.ivRemoveFromScan, "field 'ivRemoveFromScan'", AppCompatImageView.class);
    viewIvRemoveFromScan = view;
    // All four listeners forward to the same onViewClicked, so the activity tells the buttons
    // apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cbSelectAll, "field 'cbSelectAll'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.ivMenu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.ivMenu, "field 'ivMenu'", AppCompatImageView.class);
    viewIvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlGeneral = Utils.findRequiredViewAsType(source, R.id.tlGeneral, "field 'tlGeneral'", Toolbar.class);
    target.tvTotalDuplicates = Utils.findRequiredViewAsType(source, R.id.tvTotalDuplicates, "field 'tvTotalDuplicates'", AppCompatTextView.class);
    target.tvSelectedDuplicates = Utils.findRequiredViewAsType(source, R.id.tvSelectedDuplicates, "field 'tvSelectedDuplicates'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivDeleteDuplicates, "field 'ivDeleteDuplicates' and method 'onViewClicked'");
    target.ivDeleteDuplicates = Utils.castView(view, R.id.ivDeleteDuplicates, "field 'ivDeleteDuplicates'", AppCompatImageView.class);
    viewIvDeleteDuplicates = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCountDuplicates = Utils.findRequiredViewAsType(source, R.id.llCountDuplicates, "field 'llCountDuplicates'", LinearLayout.class);
    target.llbottombutton = Utils.findRequiredViewAsType(source, R.id.llbottombutton, "field 'llbottombutton'", LinearLayout.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DuplicateImageListActivity target = this.target;
    // A second call fails instead of passing quietly, because the target reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpDupImages = null;
    target.tabsImageType = null;
    target.ivRemoveFromScan = null;
    target.cbSelectAll = null;
    target.ivMenu = null;
    target.tlGeneral = null;
    target.tvTotalDuplicates = null;
    target.tvSelectedDuplicates = null;
    target.ivDeleteDuplicates = null;
    target.llCountDuplicates = null;
    target.llbottombutton = null;
    target.rlAds = null;
    target.ivBack = null;
    target.tvToolbarTitle = null;

    // The held references are used here, not the activity fields, because those fields were just
    // set to null.
    viewIvRemoveFromScan.setOnClickListener(null);
    viewIvRemoveFromScan = null;
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewIvDeleteDuplicates.setOnClickListener(null);
    viewIvDeleteDuplicates = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
