/*
 * Connects SettingsScreenView to its inflated layout. The constructor finds each view by id and
 * stores it in the target's field. For clickable rows it also attaches a listener that calls
 * target.onViewClicked and records the view. unbind reverses this once, nulling the fields and
 * removing the listeners, and throws if called again.
 */
package com.lorsaria.duplicatephotofinder.screens.Settings.core;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.duplicatephotofinder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds SettingsScreenView's fields to views in source and routes every clickable row to
 * onViewClicked.
 */
public class SettingsScreenView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SettingsScreenView target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private final List<View> clickViews = new ArrayList<>();

  public SettingsScreenView_ViewBinding(final SettingsScreenView target, View source) {
    this.target = target;

    // castView throws, naming the field, if the view is not of the expected class; the listener is
    // already attached by then.
    target.icBack = Utils.castView(clickable(source, R.id.icBack, "icBack"), R.id.icBack, "field 'icBack'", AppCompatImageView.class);
    // Rows without clicks are only looked up; findRequiredViewAsType throws if the id is missing
    // or the view has another type.
    target.rlToolBar = Utils.findRequiredViewAsType(source, R.id.rlToolBar, "field 'rlToolBar'", RelativeLayout.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.tvCheckUpdate = Utils.castView(clickable(source, R.id.tvCheckUpdate, "tvCheckUpdate"), R.id.tvCheckUpdate, "field 'tvCheckUpdate'", AppCompatTextView.class);
    target.tvMatchingLevel = Utils.castView(clickable(source, R.id.tvMatchingLevel, "tvMatchingLevel"), R.id.tvMatchingLevel, "field 'tvMatchingLevel'", AppCompatTextView.class);
    target.tvConsent = Utils.castView(clickable(source, R.id.tvConsent, "tvConsent"), R.id.tvConsent, "field 'tvConsent'", AppCompatTextView.class);
    target.tvIgnoreList = Utils.castView(clickable(source, R.id.tvIgnoreList, "tvIgnoreList"), R.id.tvIgnoreList, "field 'tvIgnoreList'", AppCompatTextView.class);
    target.tvLicenses = Utils.castView(clickable(source, R.id.tvLicenses, "tvLicenses"), R.id.tvLicenses, "field 'tvLicenses'", AppCompatTextView.class);
    target.tvRateApp = Utils.castView(clickable(source, R.id.tvRateApp, "tvRateApp"), R.id.tvRateApp, "field 'tvRateApp'", AppCompatTextView.class);
    target.tvInApp = Utils.castView(clickable(source, R.id.tvInApp, "tvInApp"), R.id.tvInApp, "field 'tvInApp'", AppCompatTextView.class);
    target.rlSheduleScan = Utils.castView(clickable(source, R.id.rlSheduleScan, "rlSheduleScan"), R.id.rlSheduleScan, "field 'rlSheduleScan'", RelativeLayout.class);
    // The switch gets no listener; its row rlSheduleScan is clicked instead, and the presenter
    // toggles the switch.
    target.switchScheduleScan = Utils.findRequiredViewAsType(source, R.id.switchScheduleScan, "field 'switchScheduleScan'", SwitchCompat.class);
    // These rows get only the listener: the target keeps no field for them, and unbind reaches
    // them only through clickViews.
    clickable(source, R.id.tvShareApp, null);
    clickable(source, R.id.tvIgnoreListVideo, null);
    clickable(source, R.id.tvPrivacypolicy, null);
  }

  /**
   * The view must exist; its clicks go to onViewClicked through ButterKnife's debouncing listener.
   */
  private View clickable(View source, int id, String field) {
    // The description goes into the exception thrown when the id is absent, naming the field, the
    // method or both.
    View view = Utils.findRequiredView(source, id, field == null ? "method 'onViewClicked'"
        : "field '" + field + "' and method 'onViewClicked'");
    // ButterKnife's debouncing listener drops clicks until the main thread has run its next posted
    // task, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    clickViews.add(view);
    return view;
  }

  @Override
  public void unbind() {
    SettingsScreenView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icBack = null;
    target.rlToolBar = null;
    target.rlAds = null;
    target.tvCheckUpdate = null;
    target.tvMatchingLevel = null;
    target.tvConsent = null;
    target.tvIgnoreList = null;
    target.tvLicenses = null;
    target.tvRateApp = null;
    target.tvInApp = null;
    target.rlSheduleScan = null;
    target.switchScheduleScan = null;

    // The listeners are removed only after the fields are nulled. The list is emptied afterwards
    // so this binding keeps no views.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
