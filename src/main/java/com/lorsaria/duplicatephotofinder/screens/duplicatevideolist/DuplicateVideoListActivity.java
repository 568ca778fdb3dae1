/*
 * Shows groups of exact duplicate videos through a DuplicateVideoListFragment and lets the user
 * select, delete, exclude from scan, sort or rescan them. The groups are held in AppManager's
 * static lists and in the exact-duplicate table. Selection lives on each ImageDetails checkbox
 * flag plus the shared AppManager.selectedCount counter, which select-all, deletion and preview
 * results reset. Deletion and exclusion both go through performAction, whose task reports back
 * through a DeleteListener and ends by reloading groups from the table and refreshing the fragment
 * and counts. Above Android Q, deletion first goes through a MediaStore delete request, and the
 * user's confirmation comes back through onActivityResult with request code 24.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist;

import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.fragment.app.FragmentTransaction;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExactDuplicateVideoList;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExcludeScanVideoList;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableSimilarDuplicateVideoList;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.injection.DuplicateVideoListFragment;
import com.lorsaria.duplicatephotofinder.screens.previewImage.PreviewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.scan.callback.ScanCompleteListener;

import app.photo.finder.ui.base.BaseActivity;
import app.photo.finder.utils.AdsHelper;
import app.photo.finder.utils.AppUtils;
import app.photo.finder.utils.DeleteListener;
import app.photo.finder.utils.DialogHelper;
import app.photo.finder.utils.log.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own ScanCompleteListener, returned by getScanCompleteListener, so a finished scan
 * re-runs the ad banner check.
 */
public class DuplicateVideoListActivity extends BaseActivity implements ScanCompleteListener {

    @BindView(R.id.ivRemoveFromScan)
    AppCompatImageView ivRemoveFromScan;
    @BindView(R.id.cbSelectAll)
    AppCompatCheckBox cbSelectAll;
    @BindView(R.id.ivMenu)
    AppCompatImageView ivMenu;
    @BindView(R.id.tlGeneral)
    Toolbar tlGeneral;
    @BindView(R.id.tvTotalDuplicates)
    AppCompatTextView tvTotalDuplicates;
    @BindView(R.id.tvSelectedDuplicates)
    AppCompatTextView tvSelectedDuplicates;
    @BindView(R.id.ivDeleteDuplicates)
    AppCompatImageView ivDeleteDuplicates;
    @BindView(R.id.llCountDuplicates)
    LinearLayout llCountDuplicates;
    @BindView(R.id.llbottombutton)
    LinearLayout llbottombutton;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;

    /**
     * Created in setupViews; resetResults, the sort options and the delete-complete callback use
     * it without a null check, so they rely on setupViews having run.
     */
    DuplicateVideoListFragment exactFragment;

    /**
     * Drops and recreates both the exact and the similar video tables, so stored groups of either
     * kind are gone afterwards.
     */
    private void resetDuplicateTables() {
        TableExactDuplicateVideoList exactTable = new TableExactDuplicateVideoList(this);
        TableSimilarDuplicateVideoList similarTable = new TableSimilarDuplicateVideoList(this);
        exactTable.deleteAndCreateTable();
        similarTable.deleteAndCreateTable();
    }

    /**
     * Reads groups back from the exact-duplicate table, so the result reflects only rows still
     * stored after deletions.
     */
    private List<GroupModel> loadExactGroups() {
        TableExactDuplicateVideoList db = new TableExactDuplicateVideoList(this);
        return db.getGroupListWithVideo();
    }

    /**
     * Removes one file's row from the exact-duplicate table; called for each item the task reports
     * and for each file a preview returns as deleted.
     */
    private void deleteExactDuplicate(ImageDetails image) {
        TableExactDuplicateVideoList db = new TableExactDuplicateVideoList(this);
        db.deleteData(image);
    }

    /**
     * Acts only on Android R and later, where MediaStore.createDeleteRequest exists; on older
     * versions it does nothing. Request code 24 is what onActivityResult matches to run the
     * deletion after the user confirms.
     */
    private void requestMediaDelete(List<Uri> uris) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(getContentResolver(), uris);
            IntentSender sender = pendingIntent.getIntentSender();
            try {
                // If sending fails, no result with code 24 arrives, so the task never runs and the
                // checked items stay as they were.
                startIntentSenderForResult(sender, 24, null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }

    /**
     * Clears the stored tables and both in-memory lists, hands the fragment the new empty exact
     * list, then zeros both totals, the shared selection counter and both labels.
     */
    private void resetResults() {
        resetDuplicateTables();
        AppManager.setLstGroupOfSimilarDuplicateVideo(new ArrayList<>());
        AppManager.setLstGroupOfExactDuplicateVideo(new ArrayList<>());
        exactFragment.refreshGroups(AppManager.getLstGroupOfExactDuplicateVideo());
        AppManager.setExactTotalDuplicatesVideo(0);
        AppManager.setSimilarTotalDuplicatesVideo(0);
        AppManager.selectedCount = 0;
        tvTotalDuplicates.setText("0");
        tvSelectedDuplicates.setText("0");
    }

    /**
     * Each option sorts both the similar and the exact list in place, then clearGroups redraws the
     * list from them.
     */
    private void showSortDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentDialogTheme);
        dialog.setContentView(R.layout.dialog_for_sorting);

        TextView tvSizeAscending = dialog.findViewById(R.id.tvSizeAscending);
        TextView tvSizeDescending = dialog.findViewById(R.id.tvSizeDescending);
        TextView tvDateDescending = dialog.findViewById(R.id.tvDateDescending);
        TextView tvDateAscending = dialog.findViewById(R.id.tvDateAscending);

        tvSizeAscending.setOnClickListener(view -> {
            // Both lists are sorted, not only the exact list the fragment shows.
            AppManager.sortBySizeAscending(AppManager.getLstGroupOfSimilarDuplicateVideo());
            AppManager.sortBySizeAscending(AppManager.getLstGroupOfExactDuplicateVideo());
            exactFragment.clearGroups();
            dialog.dismiss();
        });


        tvSizeDescending.setOnClickListener(view -> {
            AppManager.sortBySizeDescending(AppManager.getLstGroupOfSimilarDuplicateVideo());
            AppManager.sortBySizeDescending(AppManager.getLstGroupOfExactDuplicateVideo());
            exactFragment.clearGroups();
            dialog.dismiss();
        });


        tvDateAscending.setOnClickListener(view -> {
            AppManager.sortByDateAscending(AppManager.getLstGroupOfSimilarDuplicateVideo());
            AppManager.sortByDateAscending(AppManager.getLstGroupOfExactDuplicateVideo());
            exactFragment.clearGroups();
            dialog.dismiss();
        });


        tvDateDescending.setOnClickListener(view -> {
            AppManager.sortByDateDescending(AppManager.getLstGroupOfSimilarDuplicateVideo());
            AppManager.sortByDateDescending(AppManager.getLstGroupOfExactDuplicateVideo());
            exactFragment.clearGroups();
            dialog.dismiss();
        });

        // Raised before the dialog opens; select-all also raises it, and onViewClicked clears it
        // on each toolbar click.
        AppManager.isNotifyAnim = true;
        dialog.show();

    }

    /**
     * Only records the file in the exclude-scan table; the row stays in the exact table until
     * onExclude's caller reloads or deletes it.
     */
    private void excludeFromScan(ImageDetails image) {
        new TableExcludeScanVideoList(this).insertData(image);
    }

    /**
     * Above Q, the checked paths become MediaStore video URIs sent as one user-confirmed request,
     * and the task runs only after onActivityResult sees the confirmation; at Q and below the task
     * runs at once.
     */
    private void deleteSelectedFiles(List<GroupModel> lstGroupOfDupe) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Scoped storage: collect content URIs of the checked files and ask the user to confirm deletion
            ArrayList<Uri> uris = new ArrayList<>();
            for (GroupModel groupModel : lstGroupOfDupe) {
                List<ImageDetails> lstIndividualGroupOfDupe = groupModel.getIndividualGrpOfDupes();
                for (ImageDetails imageDetails : lstIndividualGroupOfDupe) {
                    if (imageDetails.isImageCheckBox()) {
                        // Example: a checked file whose path maps to id 42 yields the external
                        // video collection URI with 42 appended. Unchecked items, including each
                        // group's first item under select-all, are skipped.
                        long id = AppUtils.getImageIdByPath(new File(imageDetails.getImage()).getAbsolutePath(), DuplicateVideoListActivity.this);
                        Uri contentUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                        uris.add(ContentUris.withAppendedId(contentUri, id));
                    }
                }
            }
            requestMediaDelete(uris);
        } else {
            performAction(AppManager.getLstGroupOfExactDuplicateVideo(), true);
        }
    }

    /**
     * Hides the count bar and all three action controls; used when no groups remain and before a
     * rescan.
     */
    public void hideCountViews() {
        llCountDuplicates.setVisibility(View.GONE);
        ivDeleteDuplicates.setVisibility(View.GONE);
        cbSelectAll.setVisibility(View.GONE);
        ivRemoveFromScan.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The counter is static in AppManager, so it is zeroed before leaving rather than carried
        // to the next screen.
        AppManager.selectedCount = 0;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_video_list);
        ButterKnife.bind(this);
        // Views must be bound first because setupViews wires the listener on cbSelectAll.
        setupViews();
    }

    /**
     * The select-all listener also fires on a programmatic setChecked that changes the state, so
     * uncheckSelectAll, onDeleteComplete and the preview result run the clear branch whenever the
     * box was checked.
     */
    public void setupViews() {
        exactFragment = new DuplicateVideoListFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flFragment, exactFragment);
        transaction.commit();
        cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The counter is rebuilt from zero: the check branch adds one for each non-first item
            // in every group. Example: groups of 3 and 2 videos give 2 + 1 = 3 selected. The
            // uncheck branch leaves it at zero.
            AppManager.selectedCount = 0;
            AppManager.isNotifyAnim = true;

            if (isChecked) {
                for (GroupModel groupModel : AppManager.getLstGroupOfExactDuplicateVideo()) {
                    groupModel.setGroupSetCheckBox(true);
                    setGroupSelection(groupModel, true);
                }
                if (exactFragment != null) {
                    exactFragment.clearGroups();
                }

            } else {

                for (GroupModel groupModel : AppManager.getLstGroupOfExactDuplicateVideo()) {
                    groupModel.setGroupSetCheckBox(false);
                    setGroupSelection(groupModel, false);
                }
                if (exactFragment != null) {
                    exactFragment.clearGroups();
                }
            }
            updateSelectedCount();
        });
    }

    @Override
    protected void onRestart() {
        // Notification id 1 is cancelled both on restart and on stop.
        AppUtils.cancelNotification(this, 1);
        super.onRestart();
    }

    @Override
    protected void onStop() {
        AppUtils.cancelNotification(this, 1);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvToolbarTitle.setText("Videos");
        // Ads appear only when the consent flag is stored as true; otherwise the ad container is
        // hidden. onScanComplete repeats this check.
        if (AppPref.getInstance(this).getValue(AppPref.ADS_CONSENT_SET_KEY, false)) {
            AdsHelper.showAds(rlAds, DuplicateVideoListActivity.this);
        } else {
            rlAds.setVisibility(View.GONE);
        }
    }


    /**
     * Opens PreviewActivity for one item with request code 11. Its RESULT_OK is handled by the
     * general branch of onActivityResult, which reads lstDeletedImage.
     */
    public void openPreview(Pair<Integer, GroupModel> integerGroupModelPair) {
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra("position", integerGroupModelPair.first);
        intent.putExtra("groupModel", integerGroupModelPair.second);
        startActivityForResult(intent, 11);
    }


    /**
     * isDeleteImage true deletes the checked files and false excludes them from scan. DialogHelper
     * runs the task over lstGroupOfDupe and reports through the listener below.
     */
    public void performAction(List<GroupModel> lstGroupOfDupe, boolean isDeleteImage) {
        DialogHelper.showTaskProgressDialog(this, lstGroupOfDupe, isDeleteImage, new DeleteListener() {
            @Override
            public void onItemDeleted(ImageDetails image) {
                // Keeps the exact table in step with each file the task removes.
                deleteExactDuplicate(image);
            }

            @Override
            public void onExclude(ImageDetails image) {
                // Adds the file to the exclude table; the reload in onDeleteComplete then reads
                // the exact table as it stands.
                excludeFromScan(image);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDeleteComplete(boolean isDeleteImage) {
                // Zeros the selection, then rebuilds from the table rather than the in-memory
                // list, so removed rows no longer appear in the fragment.
                AppManager.selectedCount = 0;
                cbSelectAll.setChecked(false);
                List<GroupModel> lstGroupOfDupe = new ArrayList<>();
                lstGroupOfDupe = loadExactGroups();
                AppManager.setLstGroupOfExactDuplicateVideo(lstGroupOfDupe);
                exactFragment.setGroups(lstGroupOfDupe);
                exactFragment.showGroups(lstGroupOfDupe);
                // The total comes from AppManager's stored count, which this callback does not
                // recompute; source 1 is passed but updateCounts does not read it.
                updateCounts(String.valueOf(AppManager.getExactTotalDuplicatesVideo()),
                        AppManager.getLstGroupOfExactDuplicateVideo(),
                        1);
            }
        });

    }

    public void showPopupMenu(View v) {
        PopupMenu popupMenu = new PopupMenu
                (this, v);
        popupMenu.getMenuInflater().inflate(R.menu.menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.menu_rescan:
                        // While the exact video scan flag is set, a wait message is shown instead
                        // of clearing tables and lists.
                        if (!AppManager.SCANNING_EXACT_FLAG_VIDEO) {
                            hideCountViews();
                            resetResults();
                        } else {
                            showMessage(getString(R.string.please_wait_execution_complete), true);
                        }
                        break;

                    case R.id.menu_sort:
                        showSortDialog();


                        break;
                }
                return true;
            }
        });
        popupMenu.show();

    }

    @OnClick({R.id.ivBack, R.id.ivDeleteDuplicates, R.id.ivMenu, R.id.ivRemoveFromScan})
    public void onViewClicked(View view) {

        // Cleared on every toolbar click before the switch; select-all and the sort dialog set it
        // back to true.
        AppManager.isNotifyAnim = false;

        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.ivMenu:
                showPopupMenu(view);
                break;

            case R.id.ivDeleteDuplicates:
                // selectedCount gates both actions; with nothing counted, only a prompt is shown.
                if (AppManager.selectedCount > 0) {
                    String deleteConfirmationMessage = getString(R.string.delete_msg);
                    String positiveText = getString(R.string.delete);
                    // Confirming passes the whole exact list; deleteSelectedFiles picks out the
                    // checked items itself.
                    View.OnClickListener positiveClickListener = v -> deleteSelectedFiles(AppManager.getLstGroupOfExactDuplicateVideo());
                    View.OnClickListener negativeClickListener = v -> {

                    };

                    DialogHelper.showDeleteConfirmDialog(this, deleteConfirmationMessage, positiveText, positiveClickListener, negativeClickListener);
                    updateSelectedCount();
                } else {
                    showMessage(getString(R.string.select_image_first), true);
                }

                break;

            case R.id.ivRemoveFromScan:
                if (AppManager.selectedCount > 0) {
                    String excludeConfirmationMessage = getString(R.string.exclud_msg, "Video(s)");
                    String removeText = getString(R.string.remove);
                    // Exclusion makes no MediaStore request on any version and goes straight to
                    // the task with isDeleteImage false.
                    View.OnClickListener positiveClickListener = v -> performAction(AppManager.getLstGroupOfExactDuplicateVideo(), false);
                    View.OnClickListener negativeClickListener = v -> {

                    };

                    DialogHelper.showDeleteConfirmDialog(this, excludeConfirmationMessage, removeText, positiveClickListener, negativeClickListener);
                    updateSelectedCount();
                } else {
                    showMessage(getString(R.string.select_image_first), true);
                }
                break;
        }

    }

    /**
     * isSelectAll is a boxed Boolean, so a null argument throws on unboxing.
     */
    public void setGroupSelection(GroupModel groupModel, Boolean isSelectAll) {
        if (isSelectAll) {
            // The first item of each group is kept as the original and stays unchecked
            for (ImageDetails imageDetails : groupModel.getIndividualGrpOfDupes()) {
                // The comparison is by reference, so only the exact first object stays unchecked,
                // even if a later item is equal to it.
                if (imageDetails == groupModel.getIndividualGrpOfDupes().get(0)) {
                    imageDetails.setImageCheckBox(false);
                } else {
                    imageDetails.setImageCheckBox(true);
                    AppManager.selectedCount += 1;
                }
            }
        } else {
            // Unselecting one group zeroes the global counter, not just this group's share; the
            // callers here unselect every group in turn.
            AppManager.selectedCount = 0;
            for (ImageDetails imageDetails : groupModel.getIndividualGrpOfDupes()) {
                imageDetails.setImageCheckBox(false);

            }
        }
    }

    /**
     * Goes through the select-all listener when the box was checked, which clears every selection
     * and redraws the list.
     */
    public void uncheckSelectAll() {
        cbSelectAll.setChecked(false);
    }

    /**
     * The action controls show only when at least one group exists; a null or empty list hides
     * them. The source argument is not read.
     */
    public void updateCounts(String duplicate, List<GroupModel> lstGroupOfDuplicates, int source) {
        tvTotalDuplicates.setText(duplicate);

        if (lstGroupOfDuplicates != null && lstGroupOfDuplicates.size() > 0) {
            showCountViews();
        } else {
            hideCountViews();
        }
    }

    /**
     * Displays the shared counter; callers update AppManager.selectedCount first.
     */
    public void updateSelectedCount() {
        tvSelectedDuplicates.setText(String.valueOf(AppManager.selectedCount));
    }

    public void showCountViews() {
        llCountDuplicates.setVisibility(View.VISIBLE);
        ivDeleteDuplicates.setVisibility(View.VISIBLE);
        cbSelectAll.setVisibility(View.VISIBLE);
        ivRemoveFromScan.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScanComplete() {

        if (AppPref.getInstance(this).getValue(AppPref.ADS_CONSENT_SET_KEY, false)) {
            AdsHelper.showAds(rlAds, DuplicateVideoListActivity.this);
        } else {
            rlAds.setVisibility(View.GONE);
        }

    }

    @Override
    protected ScanCompleteListener getScanCompleteListener() {
        return this;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.log("onActivityResult", "Activity");
        // 24: the user confirmed the MediaStore delete request. The task deletes the selection as
        // it stands and resets the count and select-all once it has run.
        if (requestCode == 24) {
            if (resultCode == RESULT_OK) {
                performAction(AppManager.getLstGroupOfExactDuplicateVideo(), true);
                // Returning here keeps the branch below from clearing the selection before the
                // task has run.
                return;
            }
        }
        // Not tied to a request code: it runs for the preview result (11) too.
        if (resultCode == RESULT_OK) {
            AppManager.selectedCount = 0;
            cbSelectAll.setChecked(false);
            // Only a result carrying lstDeletedImage changes the tables; a RESULT_OK without it
            // still clears the selection and select-all.
            if (null != data && data.hasExtra("lstDeletedImage")) {
                // Unchecked cast: the extra must hold a List of ImageDetails.
                List<ImageDetails> lstDeletedImage = (List<ImageDetails>) data.getSerializableExtra("lstDeletedImage");
                for (ImageDetails image : lstDeletedImage) {
                    deleteExactDuplicate(image);
                }

                if (exactFragment != null) {
                    List<GroupModel> lstGroupOfDupe = new ArrayList<>();
                    lstGroupOfDupe = loadExactGroups();
                    AppManager.setLstGroupOfExactDuplicateVideo(lstGroupOfDupe);
                    exactFragment.setGroups(lstGroupOfDupe);
                    exactFragment.showGroups(lstGroupOfDupe);
                    updateCounts(String.valueOf(AppManager.getExactTotalDuplicatesVideo()),
                            AppManager.getLstGroupOfExactDuplicateVideo(),
                            1);
                }
                // The counter was zeroed above, so the label shows 0.
                updateSelectedCount();

            }
        }
    }
}
