/*
 * Shows a promotion screen built from stored ad data. populateViews reads a JSON string from
 * AdDataHelper, parses it with Gson into AdDataResponse and uses its ChangeStatus. It loads the
 * logo with Glide, sets the description and fills the name and button labels from the button text.
 * Tapping the button opens the Play Store URL from the same parsed response with an ACTION_VIEW
 * intent. Back closes the whole task stack.
 */
package com.lorsaria.duplicatephotofinder.screens.Demo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.AdDataResponse;
import com.lorsaria.duplicatephotofinder.datalayers.model.ChangeStatus;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import app.scan.callback.ScanCompleteListener;
import app.photo.finder.ui.base.BaseActivity;
import app.duplicate.finder.utils.AdDataHelper;

public class DemoActivity extends BaseActivity {

    @BindView(R.id.ivLogo)
    AppCompatImageView ivLogo;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvDescription)
    AppCompatTextView tvDescription;
    @BindView(R.id.tvNavigate)
    AppCompatTextView tvNavigate;

    /**
     * Kept as a field because the click handler later reads the Play Store URL from it.
     */
    AdDataResponse adResponse;

    @Override
    protected ScanCompleteListener getScanCompleteListener() {
        // This screen runs no scan, so it supplies no scan listener to BaseActivity.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        ButterKnife.bind(this);
        populateViews();

    }

    private void populateViews() {

        String adData = AdDataHelper.getAdData(this);

        adResponse = new Gson().fromJson(adData, AdDataResponse.class);

        ChangeStatus data = adResponse.getChangeStatus();
        try {
            // An exception from Glide is only logged, so the text views are still filled.
            Glide.with(this).load(data.getAppLogo()).into(ivLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvDescription.setText(data.getDescription());


        // split drops trailing empty pieces. For example, "Name##Open" gives 2 parts, while
        // "Name##" gives 1 and "a##b##c" gives 3; both of the latter show the raw text on the
        // button and leave tvName unchanged.
        int stringLength = data.getButtonText().split("##").length;

        // Button text may hold "name##button label"
        if (stringLength == 2) {

            String[] parts = data.getButtonText().split("##");
            tvName.setText(parts[0]);
            tvNavigate.setText(parts[1]);

        } else {
            tvNavigate.setText(data.getButtonText());
        }


    }


    @OnClick(R.id.tvNavigate)
    public void onViewClicked() {
        openUrl(adResponse.getChangeStatus().getPlayStoreUrl());
    }


    private void openUrl(String url) {

        // A null or empty URL is ignored, because TextUtils.isEmpty treats both as empty.
        if (!TextUtils.isEmpty(url)) {
            // Exceptions from startActivity are swallowed, for example ActivityNotFoundException
            // when no app handles the URI.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and the activities below it with the same
        // affinity, so back leaves the app instead of returning to an earlier screen.
        finishAffinity();
    }
}
