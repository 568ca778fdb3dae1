/*
 * Connects MainActivity's seven view fields to the inflated layout and routes clicks on four of
 * them to onViewClicked. Each clickable view is looked up once, cast to its field type and stored
 * both in the field and in a private reference. It also gets a DebouncingOnClickListener that
 * forwards the view. The private references let unbind remove those listeners after the activity's
 * fields are cleared. llMain, flNativeAd and rlToolBar take no clicks and are fetched and
 * type-checked in one call.
 */
package com.lorsaria.duplicatephotofinder.screens.MainScreen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.duplicatephotofinder.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View ivInAppView;
    private View ivAppCenterView;
    private View llScanView;
    private View llSettingsView;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn: the cast result goes into the field, and the raw
        // view keeps the listener.
        View view;
        // The error message names both the field and the method, since a missing view breaks both.
        view = Utils.findRequiredView(source, R.id.ivInApp, "field 'ivInApp' and method 'onViewClicked'");
        target.ivInApp = Utils.castView(view, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
        ivInAppView = view;
        // After a click, ButterKnife's debouncing listener ignores further clicks on any bound
        // view until a reset it posts to the main thread has run, so rapid repeated taps reach
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAppCenter, "field 'ivAppCenter' and method 'onViewClicked'");
        target.ivAppCenter = Utils.castView(view, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
        ivAppCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llScan, "field 'llScan' and method 'onViewClicked'");
        target.llScan = Utils.castView(view, R.id.llScan, "field 'llScan'", LinearLayout.class);
        llScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llMain gets no listener, so lookup and cast happen in one step.
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llSettings, "field 'llSettings' and method 'onViewClicked'");
        target.llSettings = Utils.castView(view, R.id.llSettings, "field 'llSettings'", LinearLayout.class);
        llSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flNativeAd = Utils.findRequiredViewAsType(source, R.id.flNativeAd, "field 'flNativeAd'", FrameLayout.class);
        target.rlToolBar = Utils.findRequiredViewAsType(source, R.id.rlToolBar, "field 'rlToolBar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivInApp = null;
        target.ivAppCenter = null;
        target.llScan = null;
        target.llMain = null;
        target.llSettings = null;
        target.flNativeAd = null;
        target.rlToolBar = null;

        // The anonymous listeners capture target, so removing them ends the views' hold on the
        // activity.
        ivInAppView.setOnClickListener(null);
        ivInAppView = null;
        ivAppCenterView.setOnClickListener(null);
        ivAppCenterView = null;
        llScanView.setOnClickListener(null);
        llScanView = null;
        llSettingsView.setOnClickListener(null);
        llSettingsView = null;
    }
}
