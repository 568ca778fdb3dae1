/*
 * Loads the excluded images from TableExcludeScanImageList when start runs and shows them. It then
 * reacts to four view streams: toolbar taps, image taps that open a preview, per-item checkbox
 * changes and the select-all checkbox. Those subscribers share excludeImages and selectedCount,
 * and the two checkbox streams keep selectedCount in step with the checked items. The remove
 * action reads that count to choose between a confirmation dialog and a prompt to select first; on
 * confirm it deletes each checked item from the table and keeps the rest in memory. Every
 * subscription goes into the CompositeDisposable passed in, which stop disposes.
 */
package com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core;

import android.widget.CheckBox;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExcludeScanImageList;

import app.photo.finder.utils.DialogHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ExcludeScanPresenter {

    public ExcludeScanNavigator activity;
    private ExcludeScanView view;
    private CompositeDisposable disposables;
    /**
     * Replaced by start and after each confirmed removal; this same list object is handed to
     * view.showImages, and select-all edits its items in place.
     */
    private List<ImageDetails> excludeImages = new ArrayList<>();
    /**
     * Number of checked items; it is not recomputed from the list, so every path that changes
     * checkbox flags must update it as well.
     */
    int selectedCount = 0;

    public ExcludeScanPresenter(ExcludeScanNavigator activity, ExcludeScanView view, CompositeDisposable disposables) {
        this.activity = activity;
        this.view = view;
        this.disposables = disposables;
    }

    public void onDestroy() {
    }

    private List<ImageDetails> loadExcludeImages() {
        // Each call creates a fresh TableExcludeScanImageList on the navigator's activity.
        return new TableExcludeScanImageList(activity.getActivity()).getDataForExcludeScan();
    }

    private void deleteImage(ImageDetails imageDetails) {
        new TableExcludeScanImageList(activity.getActivity()).deleteData(imageDetails);
    }

    /**
     * Checked items are deleted from the table and dropped, and unchecked ones are returned in
     * their order. Example: A checked, B unchecked, C checked deletes A and C and returns [B].
     */
    private List<ImageDetails> removeCheckedImages() {
        List<ImageDetails> excludeList = new ArrayList<>();
        for (ImageDetails item : excludeImages) {
            if (item.isImageCheckBox())
                deleteImage(item);
            else
                excludeList.add(item);
        }
        return excludeList;
    }

    /**
     * Checking select-all marks every item and sets selectedCount to their number. Unchecking
     * clears every item and resets the count to 0. The list is shown again in both cases so the
     * row checkboxes match.
     */
    private Disposable selectAllObservable() {
        return view.getCheckBoxSubject().subscribe(new Consumer<CheckBox>() {
            @Override
            public void accept(CheckBox cb) throws Exception {
                if (cb.isChecked()) {
                    selectedCount = 0;
                    for (ImageDetails imageDetails : excludeImages) {
                        imageDetails.setImageCheckBox(true);
                        selectedCount++;
                    }
                } else {
                    for (ImageDetails imageDetails : excludeImages) {
                        imageDetails.setImageCheckBox(false);
                    }
                    selectedCount = 0;
                }
                view.showImages(excludeImages);
            }
        });
    }

    private Disposable countSelectionChanges() {
        return view.getItemClicks().subscribe(imageDetails -> {
            // Each emission counts as one toggle: checked adds one and unchecked takes one away.
            // Example: checking two items and then unchecking one leaves 1. An emission that
            // repeats an item's current state would throw the count off.
            selectedCount = imageDetails.isImageCheckBox() ? selectedCount + 1 : selectedCount - 1;
        });
    }

    private Disposable imageClickObservable() {
        return view.getSelectedItems().subscribe(imageDetails -> {
            activity.openPreview(imageDetails);

        });
    }

    private Disposable toolbarClickObservable() {
        return view.getActionClicks().subscribe(viewId -> {
            switch (viewId) {
                case R.id.icBack:
                    activity.getActivity().finish();
                    break;

                case R.id.ivRemoveFromExclude:
                    if (selectedCount != 0) {
                        DialogHelper.showDeleteConfirmDialog(activity.getActivity(), activity.getActivity().getString(R.string.remove_ignorlist_msg),
                                activity.getActivity().getString(R.string.exclude), v -> {
                                    // The list is replaced only after the user confirms; the empty
                                    // cancel handler leaves the items and the count as they were.
                                    excludeImages = removeCheckedImages();
                                    selectedCount = 0;
                                    view.showImages(excludeImages);
                                }, v -> {
                                });

                    } else {
                        activity.getActivity().showMessage(activity.getActivity().getString(R.string.select_image_first), true);
                    }
                    break;
            }

        });

    }

    public void start() {
        excludeImages = loadExcludeImages();
        // A size is never negative, so this is just the empty case; showImages still runs with the
        // empty list afterwards.
        if (excludeImages.size() <= 0)
            view.showEmptyState();
        view.showImages(excludeImages);
        disposables.add(toolbarClickObservable());
        disposables.add(imageClickObservable());
        disposables.add(countSelectionChanges());
        disposables.add(selectAllObservable());
    }

    public void stop() {
        // Once disposed, a CompositeDisposable disposes anything added to it later, so calling
        // start again with the same container leaves the new subscriptions inactive.
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
    }
}
