/*
 * Looks up each layout view by id and assigns it to the matching package-visible field of
 * ExactVideoView, then nulls those fields again on unbind. The constructor runs when
 * ButterKnife.bind is called on the view, which happens before any field is used. Both methods
 * handle the same fourteen fields, so a view added to one should be added to the other.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.utils.view.CustomRecyclerView;

/**
 * Keeps the target only until unbind, which releases the view references.
 */
public class ExactVideoView_ViewBinding implements Unbinder {
  private ExactVideoView target;

  public ExactVideoView_ViewBinding(ExactVideoView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or has another type. The
    // field description string is used in that error.
    target.rvExactImages = Utils.findRequiredViewAsType(source, R.id.rvExactImages, "field 'rvExactImages'", CustomRecyclerView.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", AppCompatImageView.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
    target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
    target.ivScanGif = Utils.findRequiredViewAsType(source, R.id.ivScanGif, "field 'ivScanGif'", AppCompatImageView.class);
    target.tvinfoText = Utils.findRequiredViewAsType(source, R.id.tvinfoText, "field 'tvinfoText'", AppCompatTextView.class);
    target.pbScanning = Utils.findRequiredViewAsType(source, R.id.pbScanning, "field 'pbScanning'", ProgressBar.class);
    target.tvNoOfImages = Utils.findRequiredViewAsType(source, R.id.tvNoOfImages, "field 'tvNoOfImages'", AppCompatTextView.class);
    target.llScaning = Utils.findRequiredViewAsType(source, R.id.llScaning, "field 'llScaning'", LinearLayout.class);
    target.rlScanningView = Utils.findRequiredViewAsType(source, R.id.rlScanningView, "field 'rlScanningView'", RelativeLayout.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ExactVideoView target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any further call takes the error path above.
    this.target = null;

    // Nulling each field drops the view references held by the target object.
    target.rvExactImages = null;
    target.llEmptyViewMain = null;
    target.ivEmptyImage = null;
    target.tvEmptyTitle = null;
    target.tvEmptyDescription = null;
    target.btnEmpty = null;
    target.ivScanGif = null;
    target.tvinfoText = null;
    target.pbScanning = null;
    target.tvNoOfImages = null;
    target.llScaning = null;
    target.rlScanningView = null;
    target.pbLoader = null;
    target.ivType = null;
  }
}
