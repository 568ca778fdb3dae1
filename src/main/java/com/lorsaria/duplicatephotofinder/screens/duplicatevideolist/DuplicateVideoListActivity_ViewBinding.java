/*
 * Binds the activity's view fields from the given view tree and routes clicks on the back, menu,
 * delete and remove-from-scan views to onViewClicked; unbind undoes both. The four clickable views
 * are also kept in fields of their own, so unbind can detach their listeners after the target's
 * fields are nulled. A required lookup fails when its id is missing or has another type, and the
 * error message names the field.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.duplicatephotofinder.R;

public class DuplicateVideoListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a second unbind then finds null and throws.
   */
  private DuplicateVideoListActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View viewRemoveFromScan;

  private View viewMenu;

  private View viewBack;

  private View viewDeleteDuplicates;

  /**
   * Each clickable view is looked up once, cast to its field type, stored for unbinding and given
   * a debouncing listener that forwards to onViewClicked.
   */
  public DuplicateVideoListActivity_ViewBinding(final DuplicateVideoListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivRemoveFromScan, "field 'ivRemoveFromScan' and method 'onViewClicked'");
    target.ivRemoveFromScan = Utils.castView(view, R.id.ivRemoveFromScan, "field 'ivRemoveFromScan'", AppCompatImageView.class);
    viewRemoveFromScan = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are looked up and cast in a single call.
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cbSelectAll, "field 'cbSelectAll'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.ivMenu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.ivMenu, "field 'ivMenu'", AppCompatImageView.class);
    viewMenu = view;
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
    viewDeleteDuplicates = view;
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
    viewBack = view;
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
    DuplicateVideoListActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed through the stored views, because the target's fields were nulled
    // above.
    viewRemoveFromScan.setOnClickListener(null);
    viewRemoveFromScan = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewDeleteDuplicates.setOnClickListener(null);
    viewDeleteDuplicates = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
