/*
 * Inflates the screen layout, binds its widgets through ButterKnife and exposes user actions to
 * the presenter as RxJava streams: toolbar clicks as view ids, select-all toggles as the checkbox,
 * and preview and remove requests from the list adapter. It also renders the state it is given,
 * which covers the video list with a count in the title, the empty state, and an ad area shown
 * only while the consent preference is true. The adapter is created during construction, so the
 * adapter-backed streams exist as soon as the object does.
 */
package com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core;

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
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.ExcludeScanVideoActivity;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.list.ExcludeScanVideoAdapter;
import com.lorsaria.duplicatephotofinder.utils.view.CustomRecyclerView;

import app.photo.finder.utils.AdsHelper;
import app.photo.finder.utils.AppUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;

public class ExcludeScanVideoView {

    @BindView(R.id.rvExcludeImage)
    CustomRecyclerView rvExcludeImage;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.icBack)
    AppCompatImageView icBack;
    @BindView(R.id.tvTittle)
    AppCompatTextView tvTittle;
    @BindView(R.id.ivRemoveFromExclude)
    AppCompatImageView ivRemoveFromExclude;
    @BindView(R.id.rlToolBar)
    RelativeLayout rlToolBar;
    @BindView(R.id.cbSelectAll)
    AppCompatCheckBox cbSelectAll;
    @BindView((R.id.btnEmpty))
    AppCompatButton btnEmpty;
    @BindView(R.id.ivEmptyImage)
    ImageView ivEmptyImage;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.tvEmptyTitle)
    AppCompatTextView tvEmptyTitle;
    @BindView(R.id.tvEmptyDescription)
    AppCompatTextView tvEmptyDescription;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    /**
     * These subjects are hot, so a click emitted before the presenter subscribes is lost and never
     * replayed.
     */
    private final PublishSubject<Integer> itemClicks = PublishSubject.create();
    private final PublishSubject<CheckBox> selectAllChecks = PublishSubject.create();

    private ExcludeScanVideoAdapter adapter;
    private ExcludeScanVideoActivity activity;
    private View rootView;

    public ExcludeScanVideoView(ExcludeScanVideoActivity activity) {
        this.activity = activity;
        // rootView is always null in a new instance, so every construction inflates and binds;
        // binding must come before setupListeners, which touches the bound widgets.
        if (rootView == null) {
            rootView = AppUtils.inflateLayout(activity, R.layout.activity_exclude_scan);
            ButterKnife.bind(this, rootView);
        }

        setupListeners();
    }

    private void setupAdapter() {
        // The adapter starts with an empty list, and llEmptyViewMain is registered as the
        // recycler's empty view.
        adapter = new ExcludeScanVideoAdapter(new ArrayList<>(), activity);
        rvExcludeImage.setAdapter(adapter);
        rvExcludeImage.setEmptyView(llEmptyViewMain);
        rvExcludeImage.setEmptyData(true);
    }

    public View getRootView() {
        return rootView;
    }

    protected void setupListeners() {
        setupAdapter();
        cbSelectAll.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // The checkbox itself is emitted, not isChecked, so subscribers read its current
            // state; Android also fires this listener for programmatic setChecked changes.
            selectAllChecks.onNext(cbSelectAll);
        });
    }

    Observable<CheckBox> getSelectAllChecks() {
        return selectAllChecks;
    }

    public void showAdsIfConsented() {
        // The flag defaults to false when unset, so the ad area stays hidden until consent has
        // been stored.
        if (AppPref.getInstance(activity).getValue(AppPref.ADS_CONSENT_SET_KEY, false)) {
            AdsHelper.showAds(rlAds, activity);
        } else {
            rlAds.setVisibility(View.GONE);
        }
    }

    Observable<ImageDetails> getPreviewClicks() {
        // Previews come from the adapter's check subject and removals from its expand subject, so
        // keep this mapping if the adapter changes.
        return adapter.getCheckSubject();
    }

    Observable<ImageDetails> getRemoveClicks() {
        return adapter.getExpandSubject();
    }

    public void refreshAds() {
        if (AppPref.getInstance(activity).getValue(AppPref.ADS_CONSENT_SET_KEY, false)) {
            AdsHelper.showAds(rlAds, activity);
        } else {
            rlAds.setVisibility(View.GONE);
        }
    }


    Observable<Integer> getItemClicks() {
        return itemClicks;
    }

    // Emits the id of the clicked toolbar button
    @OnClick({R.id.icBack, R.id.ivRemoveFromExclude})
    public void onViewClicked(View view) {
        // Ids not listed here are ignored, so a new id added to @OnClick also needs a case.
        switch (view.getId()) {
            case R.id.icBack:
            case R.id.ivRemoveFromExclude:
                itemClicks.onNext(view.getId());
                break;
        }
    }

    public void showEmptyState() {
        // Hides the select-all control, the remove button and the loader, since none of them apply
        // when there are no items.
        cbSelectAll.setVisibility(View.GONE);
        ivRemoveFromExclude.setVisibility(View.GONE);
        pbLoader.setVisibility(View.GONE);
        rvExcludeImage.setEmptyView(llEmptyViewMain);
        rvExcludeImage.showEmptyImage("No video available", R.drawable.ic_notification, false);
    }

    public void setVideos(List<ImageDetails> videos) {
        // With 3 items the title becomes "3 " plus the videos string. With none, the app name is
        // shown and the empty state replaces the list. Both branches pass the list to the adapter,
        // so old rows are cleared.
        if (videos.size() > 0) {
            adapter.setItems(videos);
            tvTittle.setText(videos.size() + " " + activity.getString(R.string.videos));
        } else {
            tvTittle.setText(activity.getString(R.string.app_name));
            adapter.setItems(videos);
            showEmptyState();
        }
    }
}
