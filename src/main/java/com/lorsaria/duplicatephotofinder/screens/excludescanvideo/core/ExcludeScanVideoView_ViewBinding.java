/*
 * Binds the view object's widget fields to views found by id under the inflated root, and wires
 * the back and remove buttons to its onViewClicked handler; unbind reverses all of it. Each lookup
 * throws an exception naming the field when the id is missing or the view has the wrong type, so a
 * layout mismatch fails at construction time. The two clickable views are kept here so their
 * listeners can still be removed after the target's fields are cleared.
 */
package com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.utils.view.CustomRecyclerView;

public class ExcludeScanVideoView_ViewBinding implements Unbinder {
  private ExcludeScanVideoView target;

  /**
   * Kept only so unbind can detach this click listener.
   */
  private View icBackView;

  private View ivRemoveView;

  public ExcludeScanVideoView_ViewBinding(final ExcludeScanVideoView target, View source) {
    this.target = target;

    View view;
    // The layout must supply a CustomRecyclerView under this id, or the lookup throws with the
    // field's name in the message.
    target.rvExcludeImage = Utils.findRequiredViewAsType(source, R.id.rvExcludeImage, "field 'rvExcludeImage'", CustomRecyclerView.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icBack, "field 'icBack' and method 'onViewClicked'");
    target.icBack = Utils.castView(view, R.id.icBack, "field 'icBack'", AppCompatImageView.class);
    icBackView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives right after the previous one,
    // so a fast double tap emits a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRemoveFromExclude, "field 'ivRemoveFromExclude' and method 'onViewClicked'");
    target.ivRemoveFromExclude = Utils.castView(view, R.id.ivRemoveFromExclude, "field 'ivRemoveFromExclude'", AppCompatImageView.class);
    ivRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining fields have no click handler, so each is only looked up and cast.
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cbSelectAll, "field 'cbSelectAll'", AppCompatCheckBox.class);
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", ImageView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
    target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tvTittle, "field 'tvTittle'", AppCompatTextView.class);
    target.rlToolBar = Utils.findRequiredViewAsType(source, R.id.rlToolBar, "field 'rlToolBar'", RelativeLayout.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExcludeScanVideoView target = this.target;
    // A second unbind throws, because the first one set target to null; the check turns that into
    // a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExcludeImage = null;
    target.llEmptyViewMain = null;
    target.icBack = null;
    target.ivRemoveFromExclude = null;
    target.cbSelectAll = null;
    target.ivEmptyImage = null;
    target.pbLoader = null;
    target.tvEmptyTitle = null;
    target.tvEmptyDescription = null;
    target.tvTittle = null;
    target.rlToolBar = null;
    target.btnEmpty = null;
    target.rlAds = null;

    // Listeners are removed through the saved views because the target's fields were nulled just
    // above.
    icBackView.setOnClickListener(null);
    icBackView = null;
    ivRemoveView.setOnClickListener(null);
    ivRemoveView = null;
  }
}
