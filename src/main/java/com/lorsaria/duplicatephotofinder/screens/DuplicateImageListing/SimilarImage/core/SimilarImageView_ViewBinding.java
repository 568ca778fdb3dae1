/*
 * Binds each SimilarImageView widget field to its view in the inflated layout and clears the
 * bindings again. The constructor looks up every id under source and casts the view to the field's
 * type, failing with a message that names the field when a view is missing or of another type.
 * unbind may run only once: it drops the target reference, sets all thirteen fields to null, and a
 * second call throws IllegalStateException.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.SimilarImage.core;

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

public class SimilarImageView_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to refuse a second call.
   */
  private SimilarImageView target;

  public SimilarImageView_ViewBinding(SimilarImageView target, View source) {
    this.target = target;

    // Each lookup requires the view to exist under source; the quoted field name is used only in
    // the failure message.
    target.rvSimilarImages = Utils.findRequiredViewAsType(source, R.id.rvSimilarImages, "field 'rvSimilarImages'", CustomRecyclerView.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    target.ivScanGif = Utils.findRequiredViewAsType(source, R.id.ivScanGif, "field 'ivScanGif'", AppCompatImageView.class);
    target.tvinfoText = Utils.findRequiredViewAsType(source, R.id.tvinfoText, "field 'tvinfoText'", AppCompatTextView.class);
    target.tvNoOfImages = Utils.findRequiredViewAsType(source, R.id.tvNoOfImages, "field 'tvNoOfImages'", AppCompatTextView.class);
    target.pbScanning = Utils.findRequiredViewAsType(source, R.id.pbScanning, "field 'pbScanning'", ProgressBar.class);
    target.rlScanningView = Utils.findRequiredViewAsType(source, R.id.rlScanningView, "field 'rlScanningView'", RelativeLayout.class);
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", AppCompatImageView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
    target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
    target.llScaning = Utils.findRequiredViewAsType(source, R.id.llScaning, "field 'llScaning'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SimilarImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call to unbind throws.
    this.target = null;

    target.rvSimilarImages = null;
    target.llEmptyViewMain = null;
    target.ivScanGif = null;
    target.tvinfoText = null;
    target.tvNoOfImages = null;
    target.pbScanning = null;
    target.rlScanningView = null;
    target.ivEmptyImage = null;
    target.pbLoader = null;
    target.tvEmptyTitle = null;
    target.tvEmptyDescription = null;
    target.btnEmpty = null;
    target.llScaning = null;
  }
}
