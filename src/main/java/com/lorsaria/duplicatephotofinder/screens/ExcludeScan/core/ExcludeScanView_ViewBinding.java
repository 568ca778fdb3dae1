/*
 * Connects ExcludeScanView's @BindView fields and its onViewClicked handler to the views of an
 * inflated layout, and undoes that in unbind. The constructor looks up every view by id and throws
 * if one is absent or has another type, so the layout must hold all thirteen ids. Only icBack and
 * ivRemoveFromExclude get click listeners. Those two views are also kept in their own fields, so
 * unbind can detach the listeners after the target's fields are cleared.
 */
package com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core;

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

public class ExcludeScanView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ExcludeScanView target;

  private View icBackView;

  private View removeIconView;

  public ExcludeScanView_ViewBinding(final ExcludeScanView target, View source) {
    this.target = target;

    target.rvExcludeImage = Utils.findRequiredViewAsType(source, R.id.rvExcludeImage, "field 'rvExcludeImage'", CustomRecyclerView.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.icBack, "field 'icBack' and method 'onViewClicked'");
    target.icBack = Utils.castView(view, R.id.icBack, "field 'icBack'", AppCompatImageView.class);
    icBackView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // one tap gives one emission from the view's clicks subject.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRemoveFromExclude, "field 'ivRemoveFromExclude' and method 'onViewClicked'");
    // Same handler as icBack; onViewClicked tells the two apart by view id.
    target.ivRemoveFromExclude = Utils.castView(view, R.id.ivRemoveFromExclude, "field 'ivRemoveFromExclude'", AppCompatImageView.class);
    removeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a field binding; its checked-change listener is set in ExcludeScanView.setupListeners.
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cbSelectAll, "field 'cbSelectAll'", AppCompatCheckBox.class);
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", ImageView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
    target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tvTittle, "field 'tvTittle'", AppCompatTextView.class);
    target.rlToolBar = Utils.findRequiredViewAsType(source, R.id.rlToolBar, "field 'rlToolBar'", RelativeLayout.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
    // rlAds is read by updateAdsVisibility and resumeAds, which need this binding to have run
    // first.
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExcludeScanView target = this.target;
    // unbind may run once; a repeat call throws IllegalStateException.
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

    // Uses the saved views, not the target's fields, since those were nulled above.
    icBackView.setOnClickListener(null);
    icBackView = null;
    removeIconView.setOnClickListener(null);
    removeIconView = null;
  }
}
