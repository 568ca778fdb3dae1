/*
 * Drives the screen that lists videos excluded from scanning. start loads the rows from
 * TableExcludeScanVideoList, hands them to the view, and subscribes four observers to the view's
 * event streams, all held in the CompositeDisposable passed in. The images list and checkedCount
 * are state shared by those observers; checkedCount lets the remove action refuse to run when
 * nothing is ticked. Confirming a removal deletes the checked rows from the table and pushes the
 * remaining rows back to the view. clearDisposables disposes every subscription at once.
 */
package com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core;

import android.widget.CheckBox;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExcludeScanVideoList;

import app.photo.finder.utils.DialogHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ExcludeScanVideoPresenter {

    /**
     * Gives access to the host activity, which is used for Context, finishing the screen, showing
     * messages and opening the preview.
     */
    public ExcludeScanVideoNavigator activity;
    private ExcludeScanVideoView view;
    private CompositeDisposable disposables;
    private List<ImageDetails> images = new ArrayList<>();
    /**
     * Number of rows currently ticked. The select-all and per-row observers keep it up to date,
     * and it is reset to 0 after a removal; the remove action only compares it with 0.
     */
    int checkedCount = 0;


    public ExcludeScanVideoPresenter(ExcludeScanVideoNavigator activity, ExcludeScanVideoView view, CompositeDisposable disposables) {
        this.activity = activity;
        this.view = view;
        this.disposables = disposables;
    }

    public void start() {
        images = fetchExcludedImages();
        // An empty table shows the empty state, but setVideos still runs so the list is bound
        // either way.
        if (images.size() <= 0) {
            view.showEmptyState();
        }
        view.setVideos(images);


        // All four subscriptions go into the shared container so clearDisposables can end them
        // together. If that container is already disposed, CompositeDisposable disposes each newly
        // added subscription immediately.
        disposables.add(createMenuClickObserver());
        disposables.add(createItemClickObserver());
        disposables.add(createCheckedCountObserver());
        disposables.add(createSelectAllObserver());
    }

    public void onResume() {

    }

    private List<ImageDetails> fetchExcludedImages() {

        // A new table helper is built from the host activity on every call, and the list it
        // returns becomes images, whose check flags the observers then flip.
        TableExcludeScanVideoList tableExcludeScanVideoList = new TableExcludeScanVideoList(activity.getActivity());
        return tableExcludeScanVideoList.getDataForExcludeScan();

    }

    private void deleteExcludedImage(ImageDetails items) {

        // A new table helper is created for each deleted row, because removeSelectedImages calls
        // this once per checked item.
        TableExcludeScanVideoList tableExcludeScanVideoList = new TableExcludeScanVideoList(activity.getActivity());
        tableExcludeScanVideoList.deleteData(items);
    }

    /**
     * Deletes the checked items from the table and returns the ones that are left.
     */
    private List<ImageDetails> removeSelectedImages() {

        // Checked rows are deleted one at a time, and unchecked rows are kept in their original
        // order. For example, A(checked), B, C(checked) deletes A and C and returns [B].
        List<ImageDetails> remaining = new ArrayList<>();
        for (ImageDetails items : images) {
            if (items.isImageCheckBox()) {
                deleteExcludedImage(items);
            } else {
                remaining.add(items);
            }
        }
        return remaining;
    }


    private Disposable createMenuClickObserver() {

        return view.getItemClicks().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {

                // The Integer is a view id. Only the back icon and the remove icon are handled;
                // any other id is ignored.
                switch (integer) {
                    case R.id.icBack: {
                        activity.getActivity().finish();
                        break;
                    }
                    case R.id.ivRemoveFromExclude: {
                        // A count of 0 means nothing is selected, so a message is shown instead of
                        // the confirm dialog.
                        if (checkedCount != 0) {
                            DialogHelper.showDeleteConfirmDialog(activity.getActivity(), activity.getActivity().getString(R.string.remove_ignorlist_msg), activity.getActivity().getString(R.string.exclude),
                                    v -> {
                                        // Runs only on confirm. Table rows are deleted, images is
                                        // replaced by the survivors, and the count resets because
                                        // every survivor is unchecked by construction.
                                        images = removeSelectedImages();
                                        checkedCount = 0;
                                        view.setVideos(images);
                                    },
                                    view -> {

                                    });
                        } else {
                            activity.getActivity().showMessage(activity.getActivity().getString(R.string.select_image_first), true);
                        }
                        break;
                    }
                }

            }
        });
    }

    private Disposable createSelectAllObserver() {
        return view.getSelectAllChecks().subscribe(new Consumer<CheckBox>() {
            @Override
            public void accept(CheckBox checkBox) throws Exception {
                // The checkbox's new state decides the outcome. Checked ticks every row and sets
                // the count to the list size (5 rows give 5); unchecked clears every row and sets
                // the count to 0.
                if (checkBox.isChecked()) {
                    checkedCount = 0;
                    for (ImageDetails imageDetail : images) {
                        imageDetail.setImageCheckBox(true);
                        checkedCount++;
                    }
                } else {
                    for (ImageDetails imageDetail : images) {
                        imageDetail.setImageCheckBox(false);
                    }
                    checkedCount = 0;
                }
                // The whole list is rebound so each row's checkbox shows the flag just set.
                view.setVideos(images);
            }
        });
    }

    private Disposable createCheckedCountObserver() {
        // The count follows getPreviewClicks events: an event whose item is ticked adds one, and
        // an unticked one subtracts one.
        return view.getPreviewClicks().subscribe((ImageDetails imageDetail) -> {
                    if (imageDetail.isImageCheckBox()) {
                        checkedCount++;
                    } else {
                        checkedCount--;
                    }
                }
        );
    }

    private Disposable createItemClickObserver() {
        // Each getRemoveClicks event opens that item in a preview through the navigator.
        return view.getRemoveClicks().subscribe((ImageDetails imageDetail) -> {
                    activity.openPreview(imageDetail);

                }
        );

    }

    /**
     * The isDisposed guard makes repeated calls do nothing, and a null container is skipped.
     */
    public void clearDisposables() {
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
    }
}
