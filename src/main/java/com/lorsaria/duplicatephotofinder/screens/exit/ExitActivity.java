/*
 * Asks the user whether to leave the app. No or Back closes only this screen, while Yes uses
 * finishAffinity to finish it together with the activities below it that share its affinity.
 */
package com.lorsaria.duplicatephotofinder.screens.exit;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsaria.duplicatephotofinder.R;

public class ExitActivity extends AppCompatActivity {

    @BindView(R.id.btnYes)
    AppCompatButton btnYes;
    @BindView(R.id.btnNo)
    AppCompatButton btnNo;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, which is why this comes
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        ButterKnife.bind(this);
        // setStatusBarColor exists only from API 21 (Lollipop), so older versions keep the default
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

    }

    /*When user don't want to exit from the app then we close this screen */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Both buttons route here and are told apart by view id.
     */
    @OnClick({R.id.btnNo, R.id.btnYes})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btnNo:
                finish();
                break;
            case R.id.btnYes:
                /*When user want to exit from the app then we close all previous screens */
                finishAffinity();
            default:

                break;
        }
    }
}
