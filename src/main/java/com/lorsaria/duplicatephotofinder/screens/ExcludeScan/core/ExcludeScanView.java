/*
 * Inflates and binds the exclude-scan layout and creates an empty list adapter. It then turns
 * input into streams: toolbar taps become layout ids, select-all changes emit the checkbox itself,
 * and item events come from the adapter. The presenter subscribes to these streams and pushes
 * results back through showImages and showEmptyState. A PublishSubject delivers only to current
 * subscribers, so input that arrives before the presenter subscribes is dropped.
 */
package com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.ExcludeScanActivity;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.list.ExcludeScanAdapter;
import com.lorsaria.duplicatephotofinder.utils.view.CustomRecyclerView;

import app.photo.finder.utils.AdsHelper;
import app.photo.finder.utils.AppUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;

/**
 * Owns the inflated activity_exclude_scan layout and exposes user actions to the presenter as
 * PublishSubject subjects.
 */
public class ExcludeScanView {
    @BindView(R.id.icBack)
    AppCompatImageView icBack;
    @BindView(R.id.tvTittle)
    AppCompatTextView tvTittle;
    @BindView(R.id.ivRemoveFromExclude)
    AppCompatImageView ivRemoveFromExclude;
    @BindView(R.id.cbSelectAll)
    AppCompatCheckBox cbSelectAll;
    @BindView(R.id.rlToolBar)
    RelativeLayout rlToolBar;
    @BindView(R.id.rvExcludeImage)
    CustomRecyclerView rvExcludeImage;
    @BindView(R.id.ivEmptyImage)
    ImageView ivEmptyImage;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.tvEmptyTitle)
    AppCompatTextView tvEmptyTitle;
    @BindView(R.id.tvEmptyDescription)
    AppCompatTextView tvEmptyDescription;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.btnEmpty)
    AppCompatButton btnEmpty;

    private ExcludeScanActivity activity;
    private ExcludeScanAdapter adapter;

    private View rootView;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    /**
     * Emits R.id.icBack or R.id.ivRemoveFromExclude, so subscribers tell the two actions apart by
     * id.
     */
    private final PublishSubject<Integer> clicks = PublishSubject.create();
    /**
     * Emits the select-all checkbox on every checked change, programmatic setChecked calls
     * included, so subscribers read isChecked from it.
     */
    private final PublishSubject<CheckBox> checkBoxSubject = PublishSubject.create();


    public ExcludeScanView(ExcludeScanActivity activity) {
        this.activity = activity;
        // ButterKnife.bind finds ExcludeScanView_ViewBinding, which fills the @BindView fields and
        // click listeners from rootView.
        if (rootView == null) {
            rootView = AppUtils.inflateLayout(this.activity, R.layout.activity_exclude_scan);
            ButterKnife.bind(this, rootView);
        }
        // Must follow binding: setupAdapter and the checkbox listener use rvExcludeImage and
        // cbSelectAll, which are null before bind.
        setupListeners();
    }

    private void setupAdapter() {
        // Starts with an empty list; showImages later replaces the items.
        adapter = new ExcludeScanAdapter(new ArrayList<>(), activity);
        rvExcludeImage.setAdapter(adapter);
        rvExcludeImage.setEmptyView(llEmptyViewMain);
        rvExcludeImage.setEmptyData(true);
    }

    public View getRootView() {
        return rootView;
    }

    @OnClick({R.id.icBack, R.id.ivRemoveFromExclude})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.icBack:
                clicks.onNext(R.id.icBack);
                break;
            case R.id.ivRemoveFromExclude:
                clicks.onNext(R.id.ivRemoveFromExclude);
                break;
        }

    }


    protected void setupListeners() {

        setupAdapter();
        cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) ->
                checkBoxSubject.onNext(cbSelectAll));
    }

    Observable<CheckBox> getCheckBoxSubject() {
        return checkBoxSubject;
    }

    /**
     * Shows ads only when the consent flag is stored as true; a missing key defaults to false and
     * hides the container. resumeAds runs the same check.
     */
    public void updateAdsVisibility() {
        if (AppPref.getInstance(activity).getValue(AppPref.ADS_CONSENT_SET_KEY, false)) {
            AdsHelper.showAds(rlAds, activity);
        } else {
            rlAds.setVisibility(View.GONE);
        }
    }

    /**
     * Valid only after setupAdapter, which the constructor runs; before that the adapter is null.
     */
    Observable<ImageDetails> getItemClicks() {
        return adapter.getCheckSubject();
    }

    Observable<ImageDetails> getSelectedItems() {
        return adapter.getExpandSubject();
    }

    public void resumeAds() {
        if (AppPref.getInstance(activity).getValue(AppPref.ADS_CONSENT_SET_KEY, false)) {
            AdsHelper.showAds(rlAds, activity);
        } else {
            rlAds.setVisibility(View.GONE);
        }

    }

    Observable<Integer> getActionClicks() {
        return clicks;
    }

    /**
     * Hides the select-all and remove controls and the loader, since none of them apply when there
     * are no images.
     */
    public void showEmptyState() {
        cbSelectAll.setVisibility(View.GONE);
        ivRemoveFromExclude.setVisibility(View.GONE);
        pbLoader.setVisibility(View.GONE);
        rvExcludeImage.setEmptyView(llEmptyViewMain);
        rvExcludeImage.showEmptyImage("No image Available", R.drawable.ic_notification, false);
    }

    /**
     * A null list throws on size(). For three items the title is "3 " followed by the
     * R.string.images text; an empty list shows the app name, clears the adapter and switches to
     * the empty state.
     */
    public void showImages(List<ImageDetails> items) {
        if (items.size() > 0) {
            adapter.setItems(items);
            tvTittle.setText(String.valueOf(items.size() + " ").concat(activity.getString(R.string.images)));

        } else {
            tvTittle.setText(activity.getString(R.string.app_name));
            adapter.setItems(items);
            showEmptyState();
        }
    }
}
