/*
 * Shows a screen with two buttons: one opens the duplicate photo list and the other opens the
 * duplicate video list, and both go through the base activity's startNextActivity. It hands the
 * base class no scan-complete listener.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatesmain;

import android.content.Intent;
import android.os.Bundle;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.DuplicateImageListActivity;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.DuplicateVideoListActivity;

import app.photo.finder.ui.base.BaseActivity;
import app.scan.callback.ScanCompleteListener;

/**
 * The scan's hub: duplicate photos or duplicate videos.
 */
public class DuplicatesMainActivity extends BaseActivity {

    @Override
    protected ScanCompleteListener getScanCompleteListener() {
        // No listener is given, because this screen only routes to the two list screens.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or both lookups return
        // null.
        setContentView(R.layout.activity_duplicates_main);
        findViewById(R.id.btnPhotos).setOnClickListener(view ->
                startNextActivity(new Intent(this, DuplicateImageListActivity.class)));
        findViewById(R.id.btnVideos).setOnClickListener(view ->
                startNextActivity(new Intent(this, DuplicateVideoListActivity.class)));
    }
}
