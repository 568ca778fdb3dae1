/*
 * Drives the exact-duplicate list. loadGroups reads the stored groups, or starts a background scan
 * when none are stored and no exact scan has run yet, then shows them and subscribes to the view's
 * check, selection and image-click streams. Selection state lives in the shared AppManager
 * counters and flags, which each handler updates before redrawing. The scan task reports progress
 * through onGoingProgress and its end through checkScanFinish, which reloads groups from
 * AppManager. Subscriptions go into the caller's CompositeDisposable, so disposing it stops them.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Pair;

import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExactDuplicateImageList;

import app.scan.listener.ScanProgressListener;
import app.scan.ExactScanTask;
import app.photo.finder.utils.AppState;
import app.photo.finder.utils.presenter.PresenterUtility;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ExactImagePresenter implements ScanProgressListener {
  private ExactImageActivityBridge exactImageCallback;
  private ExactImageView view;
  /**
   * Replaced whole by loadGroups, checkScanFinish or setGroupList, and the handlers redraw
   * whichever list is current.
   */
  private List<GroupModel> groupList = new ArrayList<>();
  private CompositeDisposable disposables;
  private Activity activity;

  public ExactImagePresenter(ExactImageActivityBridge exactImageCallback, ExactImageView view,
    PresenterUtility utility, CompositeDisposable disposables, Activity activity) {
    this.exactImageCallback = exactImageCallback;
    this.view = view;
    this.disposables = disposables;
    this.activity = activity;
  }

  private List<GroupModel> fetchGroupsFromDb() {
    TableExactDuplicateImageList databaseManager =
      new TableExactDuplicateImageList(exactImageCallback.getActivity());
    return databaseManager.getGroupListWithImage();
  }

  private Disposable observeSelectAll() {
    // A checked group gets every image except the first checked and counted, which leaves one copy
    // per group. An unchecked group has each checked image cleared and uncounted. For example,
    // checking a group of three adds 2 to selectedCount.
    return view.getGroupsObservable().subscribe((Consumer<GroupModel>) groupModel -> {
      AppManager.isNotifyAnim = false;
      if (groupModel.isGroupSetCheckBox()) {
        for (ImageDetails imageModel : groupModel.getIndividualGrpOfDupes()) {
          // Compared by identity with element 0, so only the first position stays unchecked.
          if (imageModel == groupModel.getIndividualGrpOfDupes().get(0)) {
            imageModel.setImageCheckBox(false);
          } else {
            imageModel.setImageCheckBox(true);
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
      // When nothing is selected any more, the activity's select-all box is cleared.
      if (AppManager.selectedCount == 0) {
        view.notifyActivityScanStarted();
      }
      view.showGroups(groupList);
    });
  }

  private Disposable observePairClicks() {
    return view.getPairObservable().subscribe((Consumer<Pair<Integer, GroupModel>>) pairData -> exactImageCallback.onGroupItemClicked(pairData));
  }

  private Disposable observeSelectionChanges() {
    return view.getSelectionObservable().subscribe((Consumer<GroupModel>) group -> {
      AppManager.isNotifyAnim = false;
      // Counts the checked images in the group, and the group checkbox ends true if any image is
      // checked. The shared selectedCount is not changed here.
      int selectedCount = 0;
      for (ImageDetails image : group.getIndividualGrpOfDupes()) {
        selectedCount += image.isImageCheckBox() ? 1 : 0;
        if (selectedCount > 0) {
          group.setGroupSetCheckBox(true);
        } else {
          group.setGroupSetCheckBox(false);
        }
      }
      if (AppManager.selectedCount == 0) {
        view.notifyActivityScanStarted();
      }
      view.showGroups(groupList);
    });
  }

  @Override
  public void checkScanFinish() {
    // Results are read from AppManager, not the database, so the scan task must already have
    // filled that list.
    groupList = AppManager.getLstGroupOfExactDuplicate();
    view.showGroups(groupList);
    view.setScanningVisible(false);
    view.updateActivityTotals();
    // Clearing the stored task lets startScan launch a new one later.
    AppState.adConfig = null;
  }

  public void loadGroups() {
    groupList = fetchGroupsFromDb();
    // With nothing stored, a scan starts only if no exact scan has run yet; otherwise the empty
    // list is shown and the scanning panel is hidden.
    if (groupList.size() <= 0) {
      if (!AppManager.isSCAN_ONE_TIME_EXACT) {
        startScan();
      } else {
        view.showGroups(groupList);
        view.updateActivityTotals();
        view.setScanningVisible(false);
      }
      view.updateActivityTotals();
    } else {
      AppManager.setLstGroupOfExactDuplicate(groupList);
      view.showGroups(groupList);
      view.updateActivityTotals();
      view.setScanningVisible(false);
    }
    // Disposables added
    disposables.add(observeSelectAll());
    disposables.add(observePairClicks());
    disposables.add(observeSelectionChanges());
  }

  public void startScan() {
    view.setScanningVisible(true);
    // Only one scan task is started while one is stored in AppState.adConfig; in that case only
    // the scanning panel is shown.
    if (AppState.adConfig == null) {
      (AppState.adConfig = new ExactScanTask(activity, this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
  }

  public void setGroupList(List<GroupModel> groupList) {
    this.groupList = groupList;
  }

  @Override
  public void onGoingProgress(String[] scanningTag, int progressInt, int progressFileSize) {
    // Only the first tag is checked: "scanning" passes both counts on, "sorting" passes zeros so
    // the view blanks its count text, and other tags are ignored.
    if (scanningTag[0].equalsIgnoreCase("scanning")) {
      view.showScanProgress(scanningTag[0], progressInt, progressFileSize);
    } else if (scanningTag[0].equalsIgnoreCase("sorting")) {
      view.showScanProgress(scanningTag[0], 0, 0);
    }
  }
}
