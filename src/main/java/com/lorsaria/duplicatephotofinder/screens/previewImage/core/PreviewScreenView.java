/*
 * Builds the full-screen image preview: it inflates and binds the layout, reads the images to show
 * from the launching intent, and pages through them. A group of duplicates opens at a chosen index
 * with deletion enabled. A single image opens with the delete button hidden. A pager listener
 * tracks the current page index, and the delete path uses it to remove the file, ask the media
 * scanner to rescan it, record the image in a deleted list and shrink the adapter. setup must run
 * after construction, because the pager needs the images to have been read first.
 */
package com.lorsaria.duplicatephotofinder.screens.previewImage.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.screens.previewImage.PreviewActivity;
import com.lorsaria.duplicatephotofinder.screens.previewImage.ViewPagerAdapter;

import app.photo.finder.utils.AdsHelper;
import app.photo.finder.utils.AppUtils;
import app.photo.finder.utils.DialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PreviewScreenView {

    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.icBack)
    AppCompatImageView icBack;
    @BindView(R.id.ivDelete)
    AppCompatImageView ivDelete;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    private PreviewActivity activity;
    private View rootView;
    private GroupModel groupModel;
    /**
     * Starts empty so the single-image path can append to it, while the group path replaces it
     * with the group's own list.
     */
    private List<ImageDetails> images = new ArrayList<>();
    /**
     * Index of the page on screen. It stays 0 for a single image, is -1 for a group whose intent
     * carries no position extra, and then follows onPageSelected.
     */
    private int position;
    private ViewPagerAdapter adapter;
    /**
     * Images removed while this screen is open. getDeletedImages returns this same list, so
     * callers also see later deletions.
     */
    private List<ImageDetails> deletedImages = new ArrayList<>();

    /**
     * Binding in the constructor means the annotated view fields are set before setup or any click
     * can run.
     */
    public PreviewScreenView(final PreviewActivity activity) {
        this.activity = activity;
        this.rootView = AppUtils.inflateLayout(activity, R.layout.activity_preview);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Runs only after the user confirms in the delete dialog. On success it shrinks the pager, and
     * it leaves the screen once no images remain.
     */
    private void deleteCurrentImage() {
        // An image whose file was already missing counts as deleted; one whose file stays does not.
        File file = new File(images.get(position).getImage());
        if (file.exists() && !file.delete()) {
            activity.showMessage(activity.getString(R.string.image_not_deleted));
            return;
        }
        deletedImages.add(images.get(position));
        // The scan broadcast lets the media store notice that the file is gone, so other gallery
        // views stop listing it.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        activity.showMessage(activity.getString(R.string.image_deleted));
        adapter.removeItem(position);
        adapter.notifyDataSetChanged();
        // Leaving when the list is empty avoids showing a pager with no pages left.
        if (images.size() == 0) {
            activity.onBackPressed();
        }
    }

    /**
     * A groupModel extra takes precedence over an ImageDetails extra. With neither extra, images
     * stays empty and the pager shows nothing.
     */
    private void readIntentData() {
        if (activity.getIntent() != null && activity.getIntent().hasExtra("groupModel")) {
            groupModel = (GroupModel) activity.getIntent().getSerializableExtra("groupModel");
            images = groupModel.getIndividualGrpOfDupes();
            position = activity.getIntent().getIntExtra("position", -1);
        } else if (activity.getIntent() != null && activity.getIntent().hasExtra("ImageDetails")) {
            ImageDetails imageDetails = (ImageDetails) activity.getIntent().getSerializableExtra("ImageDetails");
            images.add(imageDetails);
            // With delete hidden here, deleteCurrentImage can only be reached from the group path.
            ivDelete.setVisibility(View.GONE);
        }
    }

    private void setupViewPager() {
        adapter = new ViewPagerAdapter(activity, (ArrayList<ImageDetails>) images);
        viewPager.setAdapter(adapter);
        // Setting the limit to the image count keeps every page built; for example, with 5 images
        // up to 5 pages on each side stay alive.
        viewPager.setOffscreenPageLimit(images.size());
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeping position in step with the visible page makes delete act on the image the
                // user is looking at.
                position = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Order matters here, because the adapter and the starting page both come from the intent data
     * read first.
     */
    protected void setup() {
        readIntentData();
        setupViewPager();
    }

    /**
     * Ads are shown and loaded only when the stored consent flag is true; if the flag is absent it
     * is treated as false and nothing happens.
     */
    public void showAds() {
        if (AppPref.getInstance(activity).getValue(AppPref.ADS_CONSENT_SET_KEY, false)) {
            AdsHelper.showAds(rlAds, activity);
            AdsHelper.loadAds(activity);
        }
    }

    /**
     * Called by the presenter on state restore. Nothing is read from the bundle, so the page index
     * comes only from the intent.
     */
    void restoreState(Bundle state) {
    }

    /**
     * Applies the same consent check and ad calls as showAds.
     */
    public void refreshAds() {
        if (AppPref.getInstance(activity).getValue(AppPref.ADS_CONSENT_SET_KEY, false)) {
            AdsHelper.showAds(rlAds, activity);
            AdsHelper.loadAds(activity);
        }
    }

    public List<ImageDetails> getDeletedImages() {
        return deletedImages;
    }

    /**
     * Delete asks for confirmation first. Only the first listener deletes, and the second does
     * nothing.
     */
    @OnClick({R.id.icBack, R.id.ivDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icBack:
                activity.onBackPressed();
                break;
            case R.id.ivDelete:

                DialogHelper.showDeleteConfirmDialog(activity, activity.getString(R.string.delete_msg), activity.getString(R.string.delete), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteCurrentImage();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                break;
        }
    }
}
