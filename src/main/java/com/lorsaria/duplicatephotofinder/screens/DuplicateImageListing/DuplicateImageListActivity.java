/*
 * Shows duplicate photo groups in two tabs, similar (page 0) and exact (page 1), and lets the user
 * select, delete, exclude, sort or rescan them. The group lists, selection flags, counters and
 * scan flags live in static AppManager state that the fragments also read and write. On Android
 * 11+ a delete first goes through a MediaStore delete request and resumes in onActivityResult with
 * code 24; on older versions it starts directly. performGroupAction runs the task through
 * DialogHelper; its listener removes rows from the current tab's table or records exclusions, then
 * reloads that tab's groups from the database. The two fragment fields are filled one second after
 * setup by a delayed task, so earlier code sees them as null.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing;

import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExactDuplicateImageList;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExcludeScanImageList;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableSimilarDuplicateImageList;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.adapter.DuplicateImagePagerAdapter;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.exactimage.ExactImageFragment;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.similarimage.ScanController;
import com.lorsaria.duplicatephotofinder.screens.MainScreen.MainActivity;
import com.lorsaria.duplicatephotofinder.screens.previewImage.PreviewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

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

public class DuplicateImageListActivity extends BaseActivity implements ScanCompleteListener {


    @BindView(R.id.tlGeneral)
    Toolbar tlGeneral;
    @BindView(R.id.tabsImageType)
    TabLayout tabsImageType;
    @BindView(R.id.vpDupImages)
    ViewPager vpDupImages;
    @BindView(R.id.llbottombutton)
    LinearLayout llbottombutton;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.ivDeleteDuplicates)
    AppCompatImageView ivDeleteDuplicates;
    @BindView(R.id.tvTotalDuplicates)
    AppCompatTextView tvTotalDuplicates;
    @BindView(R.id.tvSelectedDuplicates)
    AppCompatTextView tvSelectedDuplicates;
    @BindView(R.id.cbSelectAll)
    AppCompatCheckBox cbSelectAll;
    @BindView(R.id.ivRemoveFromScan)
    AppCompatImageView ivRemoveFromScan;
    @BindView(R.id.llCountDuplicates)
    LinearLayout llCountDuplicates;
    @BindView(R.id.ivMenu)
    AppCompatImageView ivMenu;

    /**
     * Holds the two pages in the order they are added in setupViewPager; that order fixes which
     * index every getCurrentItem() check in this class treats as similar or exact.
     */
    DuplicateImagePagerAdapter pagerAdapter;
    /**
     * Taken from the pager adapter by the delayed task in setupTabsAndListeners; null until that
     * task has run.
     */
    ScanController similarFragment;
    ExactImageFragment exactFragment;

    /**
     * ButterKnife.bind must run before setupTabsAndListeners, because setup reads the bound views
     * and installs listeners on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_image_list);
        ButterKnife.bind(this);
        setupTabsAndListeners();
    }

    /**
     * Walks every group and collects a MediaStore content URI for each image whose checkbox is
     * set. The URI is built from the id that AppUtils finds for the file's absolute path. On
     * versions above Q the list goes to the system delete request, and the rows are only removed
     * once onActivityResult sees code 24. On Q and below the same groups go straight to
     * performGroupAction with isDelete true.
     */
    private void deleteSelectedImages(List<GroupModel> grpOfImagesList) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ArrayList<Uri> selectedFileUri = new ArrayList<>();
            for (GroupModel groupOfImages : grpOfImagesList) {
                for (ImageDetails images : groupOfImages.getIndividualGrpOfDupes()) {
                    if (images.isImageCheckBox()) {
                        File file = new File(images.getImage());
                        long id = AppUtils.getImageIdByPath(file.getAbsolutePath(), this);
                        Uri contentUri = ContentUris.withAppendedId(
                                MediaStore.Images.Media.getContentUri("external"), id);
                        selectedFileUri.add(contentUri);
                    }
                }
            }
            requestMediaDeletePermission(selectedFileUri);
        } else {
            performGroupAction(grpOfImagesList, true);
        }
    }

    /**
     * Each of the four buttons first clears the notify-animation flag. Both delete and remove need
     * at least one selected image. Otherwise they show a message and open no dialog.
     */
    @OnClick({R.id.ivBack, R.id.ivDeleteDuplicates, R.id.ivRemoveFromScan, R.id.ivMenu})
    public void onViewClicked(View view) {
        AppManager.isNotifyAnim = false;
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivDeleteDuplicates:
                if (AppManager.selectedCount > 0) {
                    String deleteMessage = getString(R.string.delete_msg);
                    String deleteTitle = getString(R.string.delete);
                    // The list is chosen when the user confirms, not when the dialog opens, so it
                    // follows whichever tab is showing at that moment; page 0 means the similar
                    // list.
                    View.OnClickListener positiveListener = v ->
                            deleteSelectedImages(vpDupImages.getCurrentItem() == 0 ? AppManager.getLstGroupOfSimilarDuplicate() : AppManager.getLstGroupOfExactDuplicate());
                    View.OnClickListener negativeListener = v -> {
                    };
                    DialogHelper.showDeleteConfirmDialog(this, deleteMessage, deleteTitle, positiveListener, negativeListener);
                    // The label is refreshed as the dialog opens, before the user answers; the
                    // count after the action is reset in onDeleteComplete.
                    updateSelectedCount();
                } else {
                    showMessage(getString(R.string.select_image_first), true);
                }
                break;
            case R.id.ivRemoveFromScan:
                if (AppManager.selectedCount > 0) {
                    String removeMessage = getString(R.string.exclud_msg, "Photo(s)");
                    String removeTitle = getString(R.string.remove);
                    // Remove takes the same path as delete, but with isDelete false, so the task
                    // excludes images from later scans instead of deleting them.
                    View.OnClickListener positiveListener = v -> performGroupAction((vpDupImages.getCurrentItem() == 0 ? AppManager.getLstGroupOfSimilarDuplicate() : AppManager.getLstGroupOfExactDuplicate()), false);
                    View.OnClickListener negativeListener = v -> {
                    };
                    DialogHelper.showDeleteConfirmDialog(this, removeMessage, removeTitle, positiveListener, negativeListener);
                    updateSelectedCount();
                } else {
                    showMessage(getString(R.string.select_image_first), true);
                }
                break;
            case R.id.ivMenu:
                showPopupMenu(view);
                break;
        }
    }

    @Override
    protected void onStop() {
        // Notification id 1 is cancelled here, in onRestart and during setup, so it is dismissed
        // whenever the screen is opened, restarted or stopped.
        AppUtils.cancelNotification(this, 1);
        super.onStop();
    }

    /**
     * Drops and recreates both result tables; rescan uses this to discard every stored group of
     * both kinds.
     */
    private void deleteAndCreateTables() {
        TableExactDuplicateImageList exactTbl = new TableExactDuplicateImageList(this);
        TableSimilarDuplicateImageList similarTbl = new TableSimilarDuplicateImageList(this);
        exactTbl.deleteAndCreateTable();
        similarTbl.deleteAndCreateTable();
    }

    private List<GroupModel> getExactGroupsFromDb() {
        TableExactDuplicateImageList exactTbl = new TableExactDuplicateImageList(this);
        return exactTbl.getGroupListWithImage();
    }

    private List<GroupModel> getSimilarGroupsFromDb() {
        TableSimilarDuplicateImageList similarTbl = new TableSimilarDuplicateImageList(this);
        return similarTbl.getGroupListWithImage();
    }

    /**
     * The table is chosen by the tab that is showing, not by the image, so callers must run this
     * while the tab that owns the image is still current.
     */
    private void deleteImageFromDb(ImageDetails image) {
        if (vpDupImages.getCurrentItem() == 0) {
            TableSimilarDuplicateImageList tbl = new TableSimilarDuplicateImageList(this);
            tbl.deleteData(image);
        } else {
            TableExactDuplicateImageList tbl = new TableExactDuplicateImageList(this);
            tbl.deleteData(image);
        }
    }

    // On Android 11+ the system asks the user to confirm the deletion; the result arrives with request code 24.
    private void requestMediaDeletePermission(List<Uri> uris) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent request = MediaStore.createDeleteRequest(getContentResolver(), uris);
            try {
                // Request code 24 ties the system's answer to the branch at the top of
                // onActivityResult. If sending fails the exception is swallowed, no result arrives
                // and no deletion follows.
                startIntentSenderForResult(request.getIntentSender(), 24, null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException e) {
            }
        }
    }

    /**
     * Clears the tables, both static lists, both totals and the selection, then zeroes both
     * labels. Both fragment fields are dereferenced, so this needs the delayed assignment in
     * setupTabsAndListeners to have run.
     */
    private void resetDuplicateData() {
        deleteAndCreateTables();
        AppManager.setLstGroupOfSimilarDuplicate(new ArrayList<>());
        AppManager.setLstGroupOfExactDuplicate(new ArrayList<>());
        similarFragment.showGroupsAndRefresh(AppManager.getLstGroupOfSimilarDuplicate());
        exactFragment.showGroupsAndRefresh(AppManager.getLstGroupOfExactDuplicate());
        AppManager.setExactTotalDuplicates(0);
        AppManager.setSimilarTotalDuplicates(0);
        AppManager.selectedCount = 0;
        tvTotalDuplicates.setText("0");
        tvSelectedDuplicates.setText("0");
        similarFragment.clearList();
    }


    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new DuplicateImagePagerAdapter(getSupportFragmentManager(), this);
        // Added first, so it becomes page 0; the order of these two calls sets the index mapping
        // used throughout the activity.
        pagerAdapter.addFragment(new ScanController(), "SIMILAR");
        pagerAdapter.addFragment(new ExactImageFragment(), "EXACT");
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Each of the four options sorts both the similar and the exact lists in place, whichever tab
     * is showing. It then calls clearList on both fragments and closes the sheet.
     */
    private void showSortDialog() {
        final BottomSheetDialog sortDialog = new BottomSheetDialog(this, R.style.TransparentDialogTheme);
        sortDialog.setContentView(R.layout.dialog_for_sorting);
        TextView tvSizeAscending = sortDialog.findViewById(R.id.tvSizeAscending);
        TextView tvSizeDescending = sortDialog.findViewById(R.id.tvSizeDescending);
        TextView tvDateAscending = sortDialog.findViewById(R.id.tvDateAscending);
        TextView tvDateDescending = sortDialog.findViewById(R.id.tvDateDescending);
        tvSizeAscending.setOnClickListener(v -> {
            AppManager.sortBySizeAscending(AppManager.getLstGroupOfSimilarDuplicate());
            AppManager.sortBySizeAscending(AppManager.getLstGroupOfExactDuplicate());
            exactFragment.clearList();
            similarFragment.clearList();
            sortDialog.dismiss();
        });
        tvSizeDescending.setOnClickListener(v -> {
            AppManager.sortBySizeDescending(AppManager.getLstGroupOfSimilarDuplicate());
            AppManager.sortBySizeDescending(AppManager.getLstGroupOfExactDuplicate());
            exactFragment.clearList();
            similarFragment.clearList();
            sortDialog.dismiss();
        });
        tvDateAscending.setOnClickListener(v -> {
            AppManager.sortByDateAscending(AppManager.getLstGroupOfSimilarDuplicate());
            AppManager.sortByDateAscending(AppManager.getLstGroupOfExactDuplicate());
            exactFragment.clearList();
            similarFragment.clearList();
            sortDialog.dismiss();
        });
        tvDateDescending.setOnClickListener(v -> {
            AppManager.sortByDateDescending(AppManager.getLstGroupOfSimilarDuplicate());
            AppManager.sortByDateDescending(AppManager.getLstGroupOfExactDuplicate());
            exactFragment.clearList();
            similarFragment.clearList();
            sortDialog.dismiss();
        });
        // Set before the sheet opens, so the sort actions run with the notify-animation flag on;
        // onViewClicked cleared it when the menu button was pressed.
        AppManager.isNotifyAnim = true;
        sortDialog.show();
    }

    /**
     * Records the image in the exclude table; onExclude calls this for each image during a remove
     * task.
     */
    private void excludeImageFromScan(ImageDetails image) {
        new TableExcludeScanImageList(this).insertData(image);

    }

    /**
     * Hides the count bar and all three selection controls; showCountBar undoes exactly this set
     * of four views.
     */
    public void hideActionButtons() {
        llCountDuplicates.setVisibility(View.GONE);
        ivDeleteDuplicates.setVisibility(View.GONE);
        cbSelectAll.setVisibility(View.GONE);
        ivRemoveFromScan.setVisibility(View.GONE);
    }

    public void setupTabsAndListeners() {
        AppUtils.cancelNotification(this, 1);
        setupViewPager(vpDupImages);
        tabsImageType.setupWithViewPager(vpDupImages);
        // The pager builds its fragments asynchronously, so the references are read after a
        // one-second delay; until then the null checks below skip fragment calls.
        new Handler().postDelayed(() -> {
            similarFragment = (ScanController) pagerAdapter.getFragment(0);
            exactFragment = (ExactImageFragment) pagerAdapter.getFragment(1);
        }, 1000);
        vpDupImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    if (similarFragment != null) {
                        similarFragment.showNoResults();
                    }
                } else {
                    if (exactFragment != null) {
                        exactFragment.showNoResults();
                    }
                }
                // While a scan is running the selection is left untouched, so results still being
                // filled are not cleared.
                if (!AppManager.SCANNING_SIMILAR_FLAG && !AppManager.SCANNING_EXACT_FLAG) {
                    // Toggle so the listener clears the selection of the newly shown page.
                    cbSelectAll.setChecked(true);
                    cbSelectAll.setChecked(false);
                    AppManager.selectedCount = 0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Selection always restarts from zero and is then rebuilt only for the tab that is
        // showing. For example, checking with exact groups of 3 and 2 images leaves the first
        // image of each unchecked and checks the rest, giving a count of 2 + 1 = 3. Unchecking
        // leaves the count at 0.
        cbSelectAll.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            AppManager.selectedCount = 0;
            AppManager.isNotifyAnim = true;
            if (isChecked) {
                if (vpDupImages.getCurrentItem() != 0) {
                    for (GroupModel groupOfImages : AppManager.getLstGroupOfExactDuplicate()) {
                        groupOfImages.setGroupSetCheckBox(true);
                        setGroupChecked(groupOfImages, true);
                    }
                    if (exactFragment != null) {
                        exactFragment.clearList();
                    }

                } else {
                    for (GroupModel groupOfImages : AppManager.getLstGroupOfSimilarDuplicate()) {
                        groupOfImages.setGroupSetCheckBox(true);
                        setGroupChecked(groupOfImages, true);
                    }
                    if (similarFragment != null) {
                        similarFragment.clearList();
                    }
                }
            } else {
                if (vpDupImages.getCurrentItem() != 0) {
                    for (GroupModel groupOfImages : AppManager.getLstGroupOfExactDuplicate()) {
                        groupOfImages.setGroupSetCheckBox(false);
                        setGroupChecked(groupOfImages, false);
                    }
                    if (exactFragment != null) {
                        exactFragment.clearList();
                    }
                } else {
                    for (GroupModel groupOfImages : AppManager.getLstGroupOfSimilarDuplicate()) {
                        groupOfImages.setGroupSetCheckBox(false);
                        setGroupChecked(groupOfImages, false);
                    }
                    if (similarFragment != null) {
                        similarFragment.clearList();
                    }
                }
            }
            // Runs after both branches so the label matches the count that setGroupChecked just
            // rebuilt.
            updateSelectedCount();
        });
    }

    /**
     * Offers sort and rescan. Rescan is refused with a message while either scan flag is set;
     * otherwise it hides the action buttons and wipes all stored results. Every menu item is
     * reported as handled.
     */
    public void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_sort:
                        showSortDialog();
                        break;
                    case R.id.menu_rescan:
                        if (AppManager.SCANNING_SIMILAR_FLAG || AppManager.SCANNING_EXACT_FLAG) {
                            showMessage(getString(R.string.please_wait_execution_complete), true);
                        } else {
                            hideActionButtons();
                            resetDuplicateData();
                        }
                        break;
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Opens the preview at the given index within the group. Request code 11 has no branch of its
     * own, so an OK result is handled by the general branch of onActivityResult.
     */
    public void openPreview(Pair<Integer, GroupModel> groupOfImagesPair) {
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra("position", groupOfImagesPair.first);
        intent.putExtra("groupModel", groupOfImagesPair.second);
        startActivityForResult(intent, 11);
    }

    /**
     * isDelete picks between deleting and excluding the checked images. DialogHelper reports back
     * through the listener, which removes rows from the current tab's table per image or adds them
     * to the exclude table.
     */
    public void performGroupAction(List<GroupModel> groupOfImagesList, boolean isDelete) {
        DialogHelper.showTaskProgressDialog(this, groupOfImagesList, isDelete, new DeleteListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onDeleteComplete(boolean isDelete) {
                AppManager.selectedCount = 0;
                cbSelectAll.setChecked(false);
                if (vpDupImages.getCurrentItem() == 0) {
                    List<GroupModel> reloadedGroupOfImagesList = new ArrayList<>();
                    reloadedGroupOfImagesList = getSimilarGroupsFromDb();
                    AppManager.setLstGroupOfSimilarDuplicate(reloadedGroupOfImagesList);
                    similarFragment.loadGroups(reloadedGroupOfImagesList);
                    similarFragment.showGroups(reloadedGroupOfImagesList);
                    // The last argument is this tab's index, so updateTotalCount applies it only
                    // if page 0 is still showing.
                    updateTotalCount(String.valueOf(AppManager.getSimilarTotalDuplicates()), AppManager.getLstGroupOfSimilarDuplicate(), 0);
                } else {
                    List<GroupModel> reloadedGroupOfImagesList = new ArrayList<>();
                    reloadedGroupOfImagesList = getExactGroupsFromDb();
                    AppManager.setLstGroupOfExactDuplicate(reloadedGroupOfImagesList);
                    exactFragment.loadGroups(reloadedGroupOfImagesList);
                    exactFragment.showGroups(reloadedGroupOfImagesList);
                    updateTotalCount(String.valueOf(AppManager.getExactTotalDuplicates()), AppManager.getLstGroupOfExactDuplicate(), 1);
                }
            }

            @Override
            public void onExclude(ImageDetails image) {
                excludeImageFromScan(image);
            }

            @Override
            public void onItemDeleted(ImageDetails image) {
                deleteImageFromDb(image);
            }
        });
    }

    /**
     * Marks a group for select-all. With true, every image except the one at index 0 is checked
     * and counted, so the first image of each group is kept. The identity check against get(0)
     * skips only that exact object. An empty group changes nothing. With false, the global count
     * is set to 0 rather than reduced, and every image is unchecked.
     */
    public void setGroupChecked(GroupModel groupOfImages, Boolean groupChecked) {
        if (groupChecked) {
            for (ImageDetails image : groupOfImages.getIndividualGrpOfDupes()) {
                if (image == groupOfImages.getIndividualGrpOfDupes().get(0)) {
                    image.setImageCheckBox(false);
                } else {
                    image.setImageCheckBox(true);
                    AppManager.selectedCount++;
                }
            }
        } else {
            AppManager.selectedCount = 0;
            for (ImageDetails image : groupOfImages.getIndividualGrpOfDupes()) {
                image.setImageCheckBox(false);
            }
        }
    }

    /**
     * Unchecking runs the select-all listener, which clears the selection of the tab that is
     * showing.
     */
    public void uncheckSelectAll() {
        cbSelectAll.setChecked(false);
    }

    /**
     * A banner is shown only when the stored ad-consent flag is true; otherwise the ad container
     * is hidden. onResume repeats this check.
     */
    @Override
    public void onScanComplete() {
        if (AppPref.getInstance(DuplicateImageListActivity.this).getValue(AppPref.ADS_CONSENT_SET_KEY, false)) {
            AdsHelper.showAds(rlAds, DuplicateImageListActivity.this);
        } else {
            rlAds.setVisibility(View.GONE);
        }
    }

    @Override
    protected ScanCompleteListener getScanCompleteListener() {
        return this;
    }

    /**
     * type is the page the count belongs to (0 similar, 1 exact); updates for the page not showing
     * are ignored. A null or empty list hides the action buttons, and a non-empty one shows them.
     */
    public void updateTotalCount(String totalCount, List<GroupModel> groupOfImagesList, int type) {
        if (vpDupImages.getCurrentItem() == type) {
            tvTotalDuplicates.setText(totalCount);
            if (groupOfImagesList != null && groupOfImagesList.size() > 0) {
                showCountBar();
            } else {
                hideActionButtons();
            }
        }
    }

    public void updateSelectedCount() {
        tvSelectedDuplicates.setText(String.valueOf(AppManager.selectedCount));
    }

    public void showCountBar() {
        llCountDuplicates.setVisibility(View.VISIBLE);
        ivDeleteDuplicates.setVisibility(View.VISIBLE);
        cbSelectAll.setVisibility(View.VISIBLE);
        ivRemoveFromScan.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.log("onActivityResult", "Activity");
        // A confirmed delete request starts the deletion with the selection as it stands; the
        // task resets the count and select-all once it has run.
        if (requestCode == 24 && (resultCode == RESULT_OK)) {
            performGroupAction(vpDupImages.getCurrentItem() == 0 ? AppManager.getLstGroupOfSimilarDuplicate() : AppManager.getLstGroupOfExactDuplicate(), true);
            return;
        }
        // Any other OK result, such as the preview's, clears the selection. If it carries
        // "lstDeletedImage", each listed image is removed from the current tab's table and that
        // tab is reloaded.
        if (resultCode == RESULT_OK) {
            AppManager.selectedCount = 0;
            cbSelectAll.setChecked(false);
            if (data != null) {
                if (data.hasExtra("lstDeletedImage")) {
                    // The extra is cast unchecked to a list of ImageDetails; any other serialized
                    // type fails when iterated.
                    List<ImageDetails> lstDeletedImage = (List<ImageDetails>) data.getSerializableExtra("lstDeletedImage");
                    for (ImageDetails image : lstDeletedImage) {
                        deleteImageFromDb(image);
                    }
                    // As in onDeleteComplete, only the current tab is reloaded, and only once its
                    // fragment reference exists.
                    if (vpDupImages.getCurrentItem() == 0) {
                        if (similarFragment != null) {
                            List<GroupModel> reloadedGroupOfImagesList = new ArrayList<>();
                            reloadedGroupOfImagesList = getSimilarGroupsFromDb();
                            AppManager.setLstGroupOfSimilarDuplicate(reloadedGroupOfImagesList);
                            similarFragment.loadGroups(reloadedGroupOfImagesList);
                            similarFragment.showGroups(reloadedGroupOfImagesList);
                            updateTotalCount(String.valueOf(AppManager.getSimilarTotalDuplicates()), AppManager.getLstGroupOfSimilarDuplicate(), 0);
                        }
                    } else {
                        if (exactFragment != null) {
                            List<GroupModel> reloadedGroupOfImagesList = new ArrayList<>();
                            reloadedGroupOfImagesList = getExactGroupsFromDb();
                            AppManager.setLstGroupOfExactDuplicate(reloadedGroupOfImagesList);
                            exactFragment.loadGroups(reloadedGroupOfImagesList);
                            exactFragment.showGroups(reloadedGroupOfImagesList);
                            updateTotalCount(String.valueOf(AppManager.getExactTotalDuplicates()), AppManager.getLstGroupOfExactDuplicate(), 1);
                        }
                    }
                    updateSelectedCount();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        AppManager.selectedCount = 0;
        if (getIntent().hasExtra("IS_FROM_NOTIFICATION")) {
            Intent mainActivity = new Intent(this, MainActivity.class);
            mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainActivity);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onRestart() {
        AppUtils.cancelNotification(this, 1);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // The toolbar title and the consent check for the ad banner are reapplied every time the
        // screen returns to the foreground.
        super.onResume();
        tvToolbarTitle.setText("Images");
        if (AppPref.getInstance(DuplicateImageListActivity.this).getValue(AppPref.ADS_CONSENT_SET_KEY, false)) {
            AdsHelper.showAds(rlAds, DuplicateImageListActivity.this);
        } else {
            rlAds.setVisibility(View.GONE);
        }
    }

}
