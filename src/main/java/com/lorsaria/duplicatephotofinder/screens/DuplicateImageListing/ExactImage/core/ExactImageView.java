/*
 * Builds and updates the exact-duplicate list screen. The constructor inflates the layout, binds
 * its widgets and creates an empty adapter. If AppManager shows a scan in progress, it also polls
 * the scan counters to refresh the progress bar. The adapter's relays are exposed as observables
 * for the presenter to subscribe to. The presenter sends groups, visibility and progress back
 * through the public methods, and each display change calls into the activity to refresh its
 * selected and total counts.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core;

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
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.DuplicateImageListActivity;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.adapter.DuplicateImageListAdapter;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.exactimage.ExactImageFragment;
import com.lorsaria.duplicatephotofinder.utils.view.CustomRecyclerView;

import app.photo.finder.utils.log.AppLogger;
import app.photo.finder.utils.AppState;
import app.photo.finder.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;

public class ExactImageView {
  /**
   * Created in the constructor by setupAdapter; the three observable getters return this adapter's
   * relays.
   */
  private DuplicateImageListAdapter adapter;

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

  private View rootView;
  /**
   * Fragment that holds the presenter; polling reaches the presenter through it to report a
   * finished scan.
   */
  private ExactImageFragment presenter;
  private DuplicateImageListActivity activity;
  /**
   * Bound to the looper of the thread that constructs this view; the polling runnable is posted
   * here.
   */
  private Handler handler = new Handler();
  private Runnable updateRunnable;

  public ExactImageView(DuplicateImageListActivity activity,
    ExactImageFragment presenter) {
    this.activity = activity;
    this.presenter = presenter;
    // rootView is always null in a new instance, so the layout is inflated and bound on every
    // construction.
    if (rootView == null) {
      rootView = AppUtils.inflateLayout(activity, R.layout.fragment_exact_image_list);
      ButterKnife.bind(this, rootView);
    }
    startScanProgressPolling();
  }

  private void startScanProgressPolling() {
    setupAdapter();
    // A nonzero exact_scanCount means a scan is under way. The runnable posts itself again every
    // 10 ms, copying AppManager's counts into the bar and text (scan 40 of 100 shows "40/100").
    // When the count drops to 0 it reports the finish to the presenter and clears the stored task.
    if (AppManager.exact_scanCount != 0) {
      updateRunnable = () -> {
        pbScanning.setMax(AppManager.exact_totalCount);
        pbScanning.setProgress(AppManager.exact_scanCount);
        tvinfoText.setText(
          AppManager.exact_progressText + activity.getString(R.string.waitstring));
        tvNoOfImages.setText(AppManager.exact_scanCount + "/" + AppManager.exact_totalCount);
        AppLogger.log("infrag", "" + AppManager.exact_scanCount);
        if (AppManager.exact_scanCount != 0) {
          handler.postDelayed(updateRunnable, 10);
        } else {
          if (updateRunnable != null) {
            presenter.presenter.checkScanFinish();
            updateActivityTotals();
            AppState.adConfig = null;
          }
        }
      };
      handler.postDelayed(updateRunnable, 10);
    } else {
      if (updateRunnable != null) {
        handler.removeCallbacks(updateRunnable);
      }
    }
  }

  /**
   * Hides the loader and shows the empty panel with the no-exact-images message.
   */
  private void showEmptyState() {
    pbLoader.setVisibility(View.GONE);
    rvExactImages.setEmptyView(llEmptyViewMain);
    rvExactImages.showEmptyImage(activity.getString(R.string.no_exact_image_available),
      R.drawable.ic_notification, false);
  }

  private void setupAdapter() {
    adapter = new DuplicateImageListAdapter(activity, new ArrayList<>());
    rvExactImages.setAdapter(adapter);
    rvExactImages.setEmptyView(llEmptyViewMain);
    // The list starts marked empty until showGroups supplies data.
    rvExactImages.setEmptyData(true);
  }

  public View getRootView() {
    return rootView;
  }

  Observable<GroupModel> getGroupsObservable() {
    return adapter.getGroupCheckRelay();
  }

  Observable<GroupModel> getSelectionObservable() {
    return adapter.getGroupClickRelay();
  }

  Observable<Pair<Integer, GroupModel>> getPairObservable() {
    return adapter.getImageClickRelay();
  }

  public void setScanningVisible(boolean show) {
    rlScanningView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  public void notifyAdapterChanged() {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Both branches give the list to the adapter, and an empty list also switches to the empty
   * state. The activity's selected count is refreshed every time.
   */
  public void showGroups(List<GroupModel> list) {
    if (list.size() > 0) {
      adapter.updateGroups(list);
    } else {
      adapter.updateGroups(list);
      showEmptyState();
    }
    activity.updateSelectedCount();
  }

  public void notifyActivityScanStarted() {
    activity.uncheckSelectAll();
  }

  public void updateActivityTotals() {
    // Totals come from AppManager's exact-duplicate count and list, not from the list last shown;
    // 1 is passed as the third argument.
    activity.updateTotalCount(String.valueOf(AppManager.getExactTotalDuplicates()),
      AppManager.getLstGroupOfExactDuplicate(), 1);
  }

  /**
   * Can be called from the scan's worker thread, so the updates run through runOnUiThread. A
   * progress of 0 leaves the bar unchanged and blanks the count text; max 200 with progress 50
   * shows "50/200".
   */
  public void showScanProgress(final String text, final int max, final int progress) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (progress != 0) {
          pbScanning.setMax(max);
          pbScanning.setProgress(progress);
        }
        tvinfoText.setText(text + activity.getString(R.string.waitstring));
        tvNoOfImages.setText(progress != 0 ? progress + "/" + max : "");
      }
    });
  }
}
