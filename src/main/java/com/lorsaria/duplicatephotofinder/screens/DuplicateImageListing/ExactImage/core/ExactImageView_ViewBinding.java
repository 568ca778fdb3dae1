/*
 * Binds the exact-image list view's widgets from an inflated layout into the view object's fields
 * and clears them again. ButterKnife.bind finds this class by its name and calls the constructor,
 * which looks up each required id in the source hierarchy and assigns it with a type cast. unbind
 * sets every field back to null and can be called only once. No listeners are attached here, so
 * unbinding has nothing else to release.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core;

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

public class ExactImageView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; once it is null, unbind can detect a repeat call.
   */
  private ExactImageView target;

  public ExactImageView_ViewBinding(ExactImageView target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so the layout must contain all thirteen ids.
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
  }

  @Override
  public void unbind() {
    ExactImageView target = this.target;
    // A repeat call throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view object's references to every widget, so code that runs after unbind and
    // touches them will see null.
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
  }
}
