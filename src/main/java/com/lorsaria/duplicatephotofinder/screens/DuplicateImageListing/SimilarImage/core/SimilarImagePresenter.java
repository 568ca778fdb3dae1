/*
 * Drives the similar-image list. initialize loads stored groups, or starts a background scan when
 * none are stored, then subscribes to the view's check and click streams. The scan reports
 * progress through onGoingProgress and its end through checkScanFinish, which reads the result
 * from AppManager. The check handlers change the ImageDetails and GroupModel flags in place,
 * update AppManager.selectedCount, swap the changed group into the shared groups list and redraw.
 * AppState.adManager holds the running scan task and keeps a second one from starting while it is
 * set.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.SimilarImage.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableSimilarDuplicateImageList;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.DuplicateImageListActivity;

import app.scan.listener.ScanProgressListener;
import app.scan.SimilarScanTask;
import app.photo.finder.utils.AppState;
import app.photo.finder.utils.AppUtils;
import app.photo.finder.utils.presenter.PresenterUtility;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SimilarImagePresenter implements ScanProgressListener {
    private ActivityHolder holder;
    /**
     * Owned by the caller; initialize adds its three subscriptions here, so disposing it stops all
     * click handling.
     */
    private CompositeDisposable disposables;
    private SimilarImageView view;
    /**
     * The list shown by the view. initialize, checkScanFinish and setGroups replace it, and the
     * check handlers edit it in place.
     */
    private List<GroupModel> groups;
    /**
     * Used as the context for the matching level, the scan task and system services.
     */
    private Activity activity;

    public SimilarImagePresenter(ActivityHolder holder, SimilarImageView view, PresenterUtility rxBus, CompositeDisposable disposables, Activity activity) {
        this.holder = holder;
        this.view = view;
        this.disposables = disposables;
        this.activity = activity;
    }

    /**
     * Reads stored groups through the holder's activity. The result must be non-null because
     * initialize calls size() on it.
     */
    private List<GroupModel> loadGroups() {
        return new TableSimilarDuplicateImageList(holder.getActivity())
                .getGroupListWithImage();
    }

    /**
     * When a group's check box turns on, its first image stays unchecked and every other image is
     * checked, so a group of three images adds 2 to selectedCount. When it turns off, each checked
     * image is cleared and selectedCount drops by one per image.
     */
    private Disposable subscribeGroupChecks() {
        return view.getGroupCheckClicks()
                .subscribe(model -> {
                    AppManager.isNotifyAnim = false;
                    if (model.isGroupSetCheckBox()) {
                        for (ImageDetails imgPair : model.getIndividualGrpOfDupes()) {
                            // This is an identity comparison, so only that exact first object
                            // stays unchecked.
                            if (imgPair == (model.getIndividualGrpOfDupes().get(0))) {
                                imgPair.setImageCheckBox(false);
                            } else {
                                imgPair.setImageCheckBox(true);
                                AppManager.selectedCount++;
                            }
                        }
                    } else {
                        for (ImageDetails imgPair : model.getIndividualGrpOfDupes()) {
                            if (imgPair.isImageCheckBox()) {
                                imgPair.setImageCheckBox(false);
                                AppManager.selectedCount--;
                            }
                        }
                    }
                    // Puts the emitted model in place of the stored entry with the same tag, at
                    // the index indexOf finds; set keeps the list's size unchanged.
                    for (GroupModel item : groups) {
                        if (model.getGroupTag() == item.getGroupTag()) {
                            int pos = groups.indexOf(item);
                            groups.set(pos, model);
                        }
                    }
                    // With nothing selected, the activity's select-all state is cleared before the
                    // redraw.
                    if (AppManager.selectedCount == 0) {
                        view.onScanCompleted();
                    }
                    view.showGroups(groups);
                });
    }

    /**
     * Forwards each row click, an integer paired with its group, to the activity through the
     * holder, which opens the preview.
     */
    private Disposable subscribeItemClicks() {
        return view.getItemClicks()
                .subscribe(new Consumer<Pair<Integer, GroupModel>>() {
                    @Override
                    public void accept(Pair<Integer, GroupModel> item) throws Exception {
                        holder.onItemSelected(item);
                    }
                });
    }

    /**
     * After one image's check box changes, the group check box ends up on if any image in the
     * group is checked and off if none is. An empty group leaves the flag as it was, and
     * selectedCount is not touched here.
     */
    private Disposable subscribeImageChecks() {
        return view.getImageCheckClicks()
                .subscribe(model -> {
                    AppManager.isNotifyAnim = false;
                    int grpCount = 0;
                    for (ImageDetails imgPair : model.getIndividualGrpOfDupes()) {
                        if (imgPair.isImageCheckBox()) {
                            grpCount++;
                        }
                        // The flag is rewritten on every pass, so the last pass, with the full
                        // count, decides it.
                        if (grpCount <= 0) {
                            model.setGroupSetCheckBox(false);
                        } else {
                            model.setGroupSetCheckBox(true);
                        }
                    }
                    for (GroupModel item : groups) {
                        if (model.getGroupTag() == item.getGroupTag()) {
                            int pos = groups.indexOf(item);
                            groups.set(pos, model);
                        }
                    }

                    if (AppManager.selectedCount == 0) {
                        view.onScanCompleted();
                    }
                    view.showGroups(groups);
                });
    }

    public void initialize() {
        groups = loadGroups();
        // Stored groups are published to AppManager so that showSummary and the scan code read the
        // same list.
        if (groups.size() > 0) {
            AppManager.setLstGroupOfSimilarDuplicate(groups);
            view.showGroups(groups);
            view.showSummary();
            view.setScanningVisible(false);
        } else {
            // With no stored groups, a scan starts unless isSCAN_ONE_TIME_SIMILAR is set.
            // Otherwise the empty list is shown, which brings up the empty state.
            if (!AppManager.isSCAN_ONE_TIME_SIMILAR) {
                startScan();
            } else {
                view.showGroups(groups);
                view.showSummary();
                view.setScanningVisible(false);
            }
            // Runs on both paths of the empty case, so on the path without a scan the summary is
            // shown twice.
            view.showSummary();
        }
        // The subscriptions are added after groups is loaded, so the handlers have a list to edit.
        disposables.add(subscribeGroupChecks());
        disposables.add(subscribeItemClicks());
        disposables.add(subscribeImageChecks());
    }

    /**
     * Shows the scanning panel and copies the selected matching level into AppManager before any
     * task starts. A task is created only while AppState.adManager is null. checkScanFinish clears
     * it, so a call during a running scan only shows the panel again.
     */
    public void startScan() {
        view.setScanningVisible(true);
        AppManager.setMatchingLevel(AppManager.getSelectedMatchingLevel(activity));
        if (AppState.adManager == null) {
            AppState.adManager = new SimilarScanTask(activity, this, false);
            // Runs on the shared thread pool with no string arguments; this presenter receives the
            // task's progress and finish callbacks.
            AppState.adManager.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }

    /**
     * Replaces the shared list without redrawing it.
     */
    public void setGroups(List<GroupModel> groups) {
        this.groups = groups;
    }

    @Override
    public void onGoingProgress(String[] progress, int maxProgress, int currentProgress) {
        if (progress[0].equalsIgnoreCase("scanning")) {
            view.showProgress(progress[0], maxProgress, currentProgress);
        } else if (progress[0].equalsIgnoreCase("sorting")) {
            view.showProgress(progress[0], maxProgress, currentProgress);
        }
    }

    @Override
    public void checkScanFinish() {
        groups = AppManager.getLstGroupOfSimilarDuplicate();
        view.setScanningVisible(false);
        view.showGroups(groups);
        view.showSummary();
        AppState.adManager = null;
        // Cancel the scan notification only while this screen is in front
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most one task, and none when the app's task is gone.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (!taskInfo.isEmpty()) {
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getClassName().equals(DuplicateImageListActivity.class.getName()))
                AppUtils.cancelNotification(activity, 1);
        }
    }
}
