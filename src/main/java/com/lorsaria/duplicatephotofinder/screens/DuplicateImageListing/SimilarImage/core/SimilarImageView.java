/*
 * Owns the similar-image screen's views. It inflates the layout, binds its widgets and wraps a
 * DuplicateImageListAdapter whose relays become the check and click streams the presenter
 * subscribes to. The presenter calls showGroups, showSummary, setScanningVisible and showProgress
 * to redraw, and these call back into the activity for counts and select-all state. When
 * AppManager.scanCount is nonzero at construction, a handler loop copies AppManager's progress
 * counters into the progress bar until the count is zero, then finishes through the controller's
 * presenter.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.SimilarImage.core;

import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.DuplicateImageListActivity;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.adapter.DuplicateImageListAdapter;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.similarimage.ScanController;
import com.lorsaria.duplicatephotofinder.utils.view.CustomRecyclerView;

import app.photo.finder.utils.AppState;
import app.photo.finder.utils.AppUtils;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SimilarImageView {
    private View rootView;
    private DuplicateImageListActivity activity;
    private DuplicateImageListAdapter adapter;

    /**
     * Created with no looper argument, so it uses the constructing thread's looper, and the
     * polling runnable runs there.
     */
    private Handler handler = new Handler();
    private Runnable updateRunnable;
    /**
     * Its presenter receives checkScanFinish once polling sees the count reach zero.
     */
    ScanController controller;

    @BindView(R.id.rvSimilarImages)
    CustomRecyclerView rvSimilarImages;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.ivScanGif)
    AppCompatImageView ivScanGif;
    @BindView(R.id.tvinfoText)
    AppCompatTextView tvinfoText;
    @BindView(R.id.tvNoOfImages)
    AppCompatTextView tvNoOfImages;
    @BindView(R.id.pbScanning)
    ProgressBar pbScanning;
    @BindView(R.id.rlScanningView)
    RelativeLayout rlScanningView;
    @BindView(R.id.ivEmptyImage)
    AppCompatImageView ivEmptyImage;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.tvEmptyTitle)
    AppCompatTextView tvEmptyTitle;
    @BindView(R.id.tvEmptyDescription)
    AppCompatTextView tvEmptyDescription;
    @BindView(R.id.btnEmpty)
    AppCompatButton btnEmpty;
    @BindView(R.id.llScaning)
    LinearLayout llScaning;

    public SimilarImageView(DuplicateImageListActivity activity, ScanController controller) {
        this.activity = activity;
        this.controller = controller;
        if (rootView == null) {
            // Inflating and then binding fills every @BindView field that the other methods use.
            rootView = AppUtils.inflateLayout(activity, R.layout.fragment_similar_image_list);
            ButterKnife.bind(this, rootView);
        }

        // Runs after binding because it sets the adapter on rvSimilarImages and loads the GIF into
        // ivScanGif.
        updateScanProgress();
    }

    private void updateScanProgress() {
        setupAdapter();


        final RequestBuilder<GifDrawable> imageRequest = Glide.with(activity)
                .asGif();
        imageRequest.load(R.drawable.gif_scan);
        imageRequest.into(ivScanGif);
        // Polling starts only while AppManager.scanCount is nonzero. Each run copies totalCount,
        // scanCount and progressText into the widgets, so 40 of 200 shows "40/200", and posts
        // itself again after 5 ms.
        if (AppManager.scanCount != 0) {
            updateRunnable = new Runnable() {
                @Override
                public void run() {
                    pbScanning.setMax(AppManager.totalCount);
                    pbScanning.setProgress(AppManager.scanCount);
                    tvinfoText.setText(AppManager.progressText + activity.getString(R.string.waitstring));
                    tvNoOfImages.setText(AppManager.scanCount + "/" + AppManager.totalCount);
                    // Reposting stops once scanCount is 0. The scan then ends through the
                    // presenter, the summary is shown and adManager is cleared.
                    if (AppManager.scanCount != 0) {
                        handler.postDelayed(this, 5);
                    } else if (updateRunnable != null) {
                        controller.presenter.checkScanFinish();
                        showSummary();
                        AppState.adManager = null;
                    }
                }
            };
            handler.postDelayed(updateRunnable, 5);
        } else {
            if (updateRunnable != null) {
                handler.removeCallbacks(updateRunnable);
            }
        }

    }

    /**
     * Starts from an empty list so that the empty view shows until showGroups supplies data. Every
     * stream getter reads this adapter.
     */
    private void setupAdapter() {
        adapter = new DuplicateImageListAdapter(activity, new ArrayList<GroupModel>());
        rvSimilarImages.setAdapter(adapter);
        rvSimilarImages.setEmptyView(llEmptyViewMain);
        rvSimilarImages.setEmptyData(true);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * @return a stream of group check value changes for all rows
     */
    Observable<GroupModel> getGroupCheckClicks() {
        return adapter.getGroupCheckRelay();
    }

    /**
     * Returns the adapter's group-click relay, which the presenter handles as an image check
     * change.
     */
    Observable<GroupModel> getImageCheckClicks() {
        return adapter.getGroupClickRelay();
    }

    /**
     * @return a stream of group items click value changes for all rows
     */
    Observable<Pair<Integer, GroupModel>> getItemClicks() {
        return adapter.getImageClickRelay();
    }

    /**
     * Hides the loader and shows the no-similar-images message with its icon in the list's empty
     * view.
     */
    public void showEmptyState() {
        pbLoader.setVisibility(View.GONE);
        rvSimilarImages.setEmptyView(llEmptyViewMain);
        rvSimilarImages.showEmptyImage(activity.getString(R.string.no_similar_image_available), R.drawable.ic_notification, false);

    }

    public void setScanningVisible(boolean visible) {
        rlScanningView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Both branches give the list to the adapter, and an empty list also switches to the empty
     * state. The activity's selected count is refreshed on every call.
     */
    public void showGroups(List<GroupModel> groups) {
        if (groups.size() > 0) {
            adapter.updateGroups(groups);
        } else {
            adapter.updateGroups(groups);
            showEmptyState();
        }
        activity.updateSelectedCount();
    }

    public void onScanCompleted() {
        activity.uncheckSelectAll();
    }

    public void showSummary() {
        // Totals come from AppManager, not from a passed list, so AppManager must already hold the
        // current groups.
        activity.updateTotalCount(String.valueOf(AppManager.getSimilarTotalDuplicates()), AppManager.getLstGroupOfSimilarDuplicate(), 0);
    }

    public void showProgress(final String text, final int max, final int progress) {
        // Posted to the UI thread so that callers on any thread can update the widgets; progress
        // 15 with max 60 shows "15/60".
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbScanning.setMax(max);
                pbScanning.setProgress(progress);
                tvinfoText.setText(text + activity.getString(R.string.waitstring));
                tvNoOfImages.setText(progress + "/" + max);
            }
        });
    }
}
