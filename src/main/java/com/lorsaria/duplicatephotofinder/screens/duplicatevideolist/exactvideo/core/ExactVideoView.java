/*
 * Builds the exact-duplicate video list screen from an inflated layout and exposes the adapter's
 * three event streams for the presenter to subscribe to. It shows the groups, or an empty state
 * when there are none, and toggles the scanning panel. Progress arrives in two ways:
 * updateProgress is pushed from the scan callbacks, and a handler runnable polls AppManager's
 * video counters when a scan is already running at construction. Counts and selection changes are
 * passed back to the activity.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core;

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

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.DuplicateVideoListActivity;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.adapter.DuplicateVideoListAdapter;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.injection.DuplicateVideoListFragment;
import com.lorsaria.duplicatephotofinder.utils.view.CustomRecyclerView;

import app.photo.finder.utils.AppState;
import app.photo.finder.utils.AppUtils;
import app.photo.finder.utils.log.AppLogger;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;

public class ExactVideoView {
    @BindView(R.id.rvExactImages)
    CustomRecyclerView rvExactImages;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.ivEmptyImage)
    AppCompatImageView ivEmptyImage;
    @BindView(R.id.tvEmptyTitle)
    AppCompatTextView tvEmptyTitle;
    @BindView(R.id.tvEmptyDescription)
    AppCompatTextView tvEmptyDescription;
    @BindView(R.id.btnEmpty)
    AppCompatButton btnEmpty;
    @BindView(R.id.ivScanGif)
    AppCompatImageView ivScanGif;
    @BindView(R.id.tvinfoText)
    AppCompatTextView tvinfoText;
    @BindView(R.id.pbScanning)
    ProgressBar pbScanning;
    @BindView(R.id.tvNoOfImages)
    AppCompatTextView tvNoOfImages;
    @BindView(R.id.llScaning)
    LinearLayout llScaning;
    @BindView(R.id.rlScanningView)
    RelativeLayout rlScanningView;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.ivType)
    AppCompatTextView ivType;
    /**
     * The handler is bound to the thread that builds the view, which is the one the polling
     * runnable runs on.
     */
    private Handler handler = new Handler();
    private Runnable scanRunnable;
    private DuplicateVideoListActivity activity;
    private DuplicateVideoListFragment presenter;
    private DuplicateVideoListAdapter adapter;
    private View rootView;


    /**
     * The adapter is created during construction, so the observable getters can be used as soon as
     * the constructor returns.
     */
    public ExactVideoView(DuplicateVideoListActivity activity, DuplicateVideoListFragment presenter) {
        this.activity = activity;
        this.presenter = presenter;
        // rootView is still null at this point, so every construction inflates the layout and
        // binds the fields through ButterKnife.
        if (rootView == null) {
            rootView = AppUtils.inflateLayout(activity, R.layout.fragment_exact_image_list);
            ButterKnife.bind(this, rootView);
        }
        updateScanProgress();
    }

    /**
     * Polling runs only if AppManager already shows a nonzero scan count, meaning a scan was
     * running before this view existed. It then reposts itself every 10 ms.
     */
    private void updateScanProgress() {
        setupAdapter();
        ivType.setText("Videos");

        // For example, with 40 of 120 videos scanned, the bar is set to 40 of 120 and the label
        // reads "40/120". Polling repeats until the count reads 0.
        if (AppManager.exact_scanCount_video != 0) {
            scanRunnable = () -> {
                pbScanning.setMax(AppManager.exact_totalCount_video);
                pbScanning.setProgress(AppManager.exact_scanCount_video);
                tvinfoText.setText(
                        AppManager.exact_progressText_video + activity.getString(R.string.waitstring));
                tvNoOfImages.setText(
                        AppManager.exact_scanCount_video + "/" + AppManager.exact_totalCount_video);
                AppLogger.log("infrag", AppManager.exact_scanCount_video + "");
                if (AppManager.exact_scanCount_video != 0) {
                    handler.postDelayed(scanRunnable, 10);
                } else {
                    // When the count returns to 0, the fragment's presenter finishes the scan,
                    // which redraws the groups and counts.
                    if (scanRunnable != null) {
                        presenter.presenter.checkScanFinish();
                        showDuplicateCount();
                        AppState.adInterstitial = null;
                    }

                }

            };
            handler.postDelayed(scanRunnable, 10);
        } else {
            // At construction scanRunnable has not been assigned yet, so this branch has nothing
            // to cancel.
            if (scanRunnable != null) {
                handler.removeCallbacks(scanRunnable);
            }

        }

    }
    /**
     * Hides the loader and shows the no-videos message through the recycler's empty view.
     */
    private void showEmptyState() {
        pbLoader.setVisibility(View.GONE);
        rvExactImages.setEmptyView(llEmptyViewMain);
        rvExactImages.showEmptyImage(
                activity.getString(R.string.no_exact_videos_available), R.drawable.ic_notification,
                false);
    }
    /**
     * Starts with an empty list and empty data flagged, so the empty view is in place until groups
     * arrive.
     */
    private void setupAdapter() {
        adapter = new DuplicateVideoListAdapter(activity, new ArrayList<GroupModel>());
        rvExactImages.setAdapter(adapter);
        rvExactImages.setEmptyView(llEmptyViewMain);
        rvExactImages.setEmptyData(true);

    }
    public View getRootView() {
        return rootView;
    }
    /**
     * The presenter's "item click" handler is actually driven by the adapter's check subject.
     */
    Observable<GroupModel> getItemClicks() {
        return adapter.getCheckSubject();
    }

    /**
     * Long clicks map to the adapter's click subject, which feeds the presenter's flag-recompute
     * handler.
     */
    Observable<GroupModel> getItemLongClicks() {
        return adapter.getClickSubject();
    }

    /**
     * Emits index-and-group pairs that the presenter forwards to the preview.
     */
    Observable<Pair<Integer, GroupModel>> getItemCheckChanges() {
        return adapter.getPairSubject();
    }
    public void setScanningVisible(boolean visible) {
        rlScanningView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Both branches hand the list to the adapter. Only an empty list also switches to the empty
     * state. The activity's selected count is refreshed either way.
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
    public void onScanFinished() {
        activity.uncheckSelectAll();
    }
    /**
     * Sends the total as a string, along with the group list from AppManager and the constant 1,
     * to the activity.
     */
    public void showDuplicateCount() {
        activity.updateCounts(AppManager.getExactTotalDuplicatesVideo()+"",
                AppManager.getLstGroupOfExactDuplicateVideo(), 1);
    }

    /**
     * Posts to the UI thread because the scan callbacks may come from another thread. A progress
     * of 0 leaves the bar as it is and blanks the count. For example, max 200 and progress 50 show
     * "50/200".
     */
    public void updateProgress(final String progressStatus, final int max, final int progress) {

        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (progress != 0) {
                    pbScanning.setMax(max);
                    pbScanning.setProgress(progress);
                }

                tvinfoText.setText(progressStatus + activity.getString(R.string.waitstring));
                if (progress != 0) {
                    tvNoOfImages.setText(progress + "/" + max);
                } else {
                    tvNoOfImages.setText("");
                }
            }
        });
    }
}
