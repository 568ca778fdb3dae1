/*
 * Drives the exact-duplicate video screen. loadData shows groups stored in the table, or starts a
 * background scan when the table is empty and no scan has run yet, and then subscribes to three
 * adapter streams from the view. The scan task is given this presenter as its
 * ScanProgressListener, so progress arrives in onGoingProgress and the end of the scan in
 * checkScanFinish. Both push their results into the view. Selection state lives in the group and
 * item models and in AppManager's static fields, which these handlers share with the activity.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Pair;

import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExactDuplicateVideoList;

import app.scan.listener.ScanProgressListener;
import app.scan.video.exact.ExactVideoScanTask;

import app.photo.finder.utils.AppState;
import app.photo.finder.utils.presenter.PresenterUtility;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ExactVideoPresenter implements ScanProgressListener {
    private ExactVideoView view;
    private ExactVideoNavigator navigator;
    private CompositeDisposable disposables;
    private Activity activity;
    /**
     * Holds the list last shown. The check handlers redraw it after changing flags inside its
     * models.
     */
    private List<GroupModel> groupList = new ArrayList<>();

    public ExactVideoPresenter(ExactVideoNavigator navigator, ExactVideoView view, PresenterUtility interactor, CompositeDisposable disposables, Activity activity) {
        this.navigator = navigator;
        this.view = view;
        this.disposables = disposables;
        this.activity = activity;
    }

    /**
     * Uses the navigator's activity as the context for reading the table.
     */
    private List<GroupModel> loadGroupsFromDatabase() {
        return new TableExactDuplicateVideoList(this.navigator.getActivity()).getGroupListWithVideo();

    }

    /**
     * Handles the adapter's check stream. A group with its flag set has its first item left
     * unchecked and every other item checked. For example, a group of three adds 2 to
     * selectedCount. A cleared group unchecks only items that were checked, with one decrement
     * each.
     */
    private Disposable createCheckAllSubscription() {
        return view.getItemClicks().subscribe((Consumer<GroupModel>) groupModel -> {
            AppManager.isNotifyAnim = false;
            if (groupModel.isGroupSetCheckBox()) {
                for (ImageDetails model : groupModel.getIndividualGrpOfDupes()) {
                    if (model == groupModel.getIndividualGrpOfDupes().get(0)) {
                        model.setImageCheckBox(false);
                    } else {
                        model.setImageCheckBox(true);
                        AppManager.selectedCount++;
                    }
                }
            } else {
                for (ImageDetails model : groupModel.getIndividualGrpOfDupes()) {
                    if (model.isImageCheckBox()) {
                        model.setImageCheckBox(false);
                        AppManager.selectedCount--;
                    }
                }
            }
            // When nothing is left selected, the activity clears its select-all state before the
            // list is redrawn.
            if (AppManager.selectedCount == 0) {
                view.onScanFinished();
            }
            view.showGroups(groupList);
        });
    }

    /**
     * Pairs from the adapter's pair stream go straight to the navigator, which opens a preview.
     */
    private Disposable createRemoveSubscription() {
        return view.getItemCheckChanges()
                .subscribe((Consumer<Pair<Integer, GroupModel>>) integerGroupModelPair -> navigator.removeGroup(integerGroupModelPair));
    }

    /**
     * Recomputes the group flag from its items: it is set if at least one item is checked. An
     * empty group runs no iteration, so its flag keeps its old value.
     */
    private Disposable createUncheckSubscription() {
        return view.getItemLongClicks().subscribe((Consumer<GroupModel>) groupModel -> {
            AppManager.isNotifyAnim = false;
            int count = 0;
            for (ImageDetails model : groupModel.getIndividualGrpOfDupes()) {

                if (model.isImageCheckBox()) {
                    count++;
                }
                if (count > 0) {
                    groupModel.setGroupSetCheckBox(true);
                } else {
                    groupModel.setGroupSetCheckBox(false);
                }
            }
            if (AppManager.selectedCount == 0) {
                view.onScanFinished();
            }

            view.showGroups(groupList);
        });
    }

    /**
     * Called when the scan ends, either as the task's listener or from the view's polling
     * runnable. It takes the scanned groups from AppManager rather than from the table.
     */
    @Override
    public void checkScanFinish() {

        groupList = AppManager.getLstGroupOfExactDuplicateVideo();
        view.showGroups(groupList);
        view.setScanningVisible(false);
        view.showDuplicateCount();
        // Clearing the shared task reference lets a later startScan create a new task.
        AppState.adInterstitial = null;
    }

    /**
     * Call once after the view is built, because each call adds three more subscriptions to the
     * shared CompositeDisposable.
     */
    public void loadData() {
        groupList = loadGroupsFromDatabase();
        if (groupList.size() > 0) {
            AppManager.setLstGroupOfExactDuplicateVideo(groupList);
            view.showGroups(groupList);
            view.showDuplicateCount();
            view.setScanningVisible(false);

        } else {     //scan videos, if not happen previously

            // A completed earlier scan that found nothing is not repeated. The empty list is shown
            // instead.
            if (!AppManager.isSCAN_ONE_TIME_EXACT_VIDEO) {
                startScan();
            } else {

                view.showGroups(groupList);
                view.showDuplicateCount();
                view.setScanningVisible(false);
            }
            view.showDuplicateCount();
        }
        // The subscriptions are added on every path, including while a scan is still running.
        disposables.add(createCheckAllSubscription());
        disposables.add(createRemoveSubscription());
        disposables.add(createUncheckSubscription());
    }

    public void startScan() {
        view.setScanningVisible(true);
        // AppState.adInterstitial doubles as the running-task guard, so only one scan task is
        // started until it is reset to null.
        if (AppState.adInterstitial == null) {
            (AppState.adInterstitial = new ExactVideoScanTask(
                    activity, this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

        }
    }

    /**
     * Replaces the list without redrawing. The next showGroups call uses it.
     */
    public void setGroupList(List<GroupModel> imagesList) {
        this.groupList = imagesList;
    }

    /**
     * Only "scanning" and "sorting" labels, compared without case, reach the view. "sorting"
     * passes zeros, which the view shows as an empty count. Any other label is ignored.
     */
    @Override
    public void onGoingProgress(String[] progressLabel, int max, int increment) {
        if (progressLabel[0].equalsIgnoreCase("scanning")) {
            view.updateProgress(progressLabel[0], max, increment);
        } else if (progressLabel[0].equalsIgnoreCase("sorting")) {
            view.updateProgress(progressLabel[0], 0, 0);
        }
    }
}
