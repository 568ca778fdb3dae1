/*
 * Builds and shows the app's modal dialogs: buy ad-free, update prompt, delete confirmation,
 * matching-level picker, no-internet notice, delete progress and rate-app. Five of the seven set
 * their window to 90% of AppState.screenWidth on a transparent background, so
 * AppUtils.loadScreenSize must run first; otherwise that width is 0. Buttons dismiss the dialog
 * and forward to caller listeners or to AppUtils.openPlayStore. The progress dialog starts a
 * DeleteDuplicatesTask only once it is shown and relays the task's callbacks to the caller's
 * DeleteListener.
 */
package app.photo.finder.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;

import app.scan.DeleteDuplicatesTask;

import java.io.File;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class DialogHelper {

    /**
     * Buy runs the caller's listener and then dismisses; Cancel only dismisses. Outside touches do
     * not close it, but cancelable stays at its default, so the back key still does.
     */
    public static void showBuyAdFreeDialog(Context context, View.OnClickListener buyClickListener) {

        Dialog buyDialog = new Dialog(context);
        buyDialog.setContentView(R.layout.dialog_buy_adfree);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = buyDialog.getWindow();

        if (window != null) {
            lp.copyFrom(window.getAttributes());

            //Transparent background, 90% of the screen width
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Example: screenWidth 1080 gives 1080 - 108 = 972 px, replacing the MATCH_PARENT
            // width set just above; the division is integer division.
            lp.width = AppState.screenWidth - (AppState.screenWidth / 10);
            window.setAttributes(lp);
        }

        buyDialog.setCanceledOnTouchOutside(false);

        AppCompatTextView mTvCancel = buyDialog.findViewById(R.id.tvCancel);
        AppCompatTextView mTvBuy = buyDialog.findViewById(R.id.tvBuy);

        mTvBuy.setOnClickListener(view -> {
            buyClickListener.onClick(view);
            buyDialog.dismiss();
        });

        buyDialog.setCanceledOnTouchOutside(false);

        mTvCancel.setOnClickListener(view -> buyDialog.dismiss());
        buyDialog.show();
    }

    /**
     * Update now opens the store page and then cancels the dialog; Later only cancels it.
     */
    public static void showUpdateCheckDialog(Context context) {

        Dialog updateCheckDialog = new Dialog(context);
        updateCheckDialog.setContentView(R.layout.dialog_update_check_temp);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = updateCheckDialog.getWindow();

        if (window != null) {
            lp.copyFrom(window.getAttributes());

            //Transparent background, 90% of the screen width
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = AppState.screenWidth - (AppState.screenWidth / 10);
            window.setAttributes(lp);
        }

        TextView mTvUpdateNow = updateCheckDialog.findViewById(R.id.tvUpdateNow);
        TextView mTvLater = updateCheckDialog.findViewById(R.id.tvLater);

        mTvUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openPlayStore(context);
                updateCheckDialog.cancel();
            }
        });
        mTvLater.setOnClickListener(v -> {
            updateCheckDialog.cancel();
        });

        updateCheckDialog.show();
    }

    /**
     * The window width is not changed here, so it comes from the layout and theme. Neither
     * listener may be null, because each is invoked unconditionally after the dialog is dismissed.
     */
    public static void showDeleteConfirmDialog(Context context, String msg, String actionString,
                                               View.OnClickListener possitiveButtonClickListener,
                                               View.OnClickListener askMeLaterButtonClickListener) {
        final Dialog deleteDialog = new Dialog(context);
        deleteDialog.setContentView(R.layout.dialog_delete_photo);

        Window dialogWindow = deleteDialog.getWindow();

        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView mTvAskMeLater = deleteDialog.findViewById(R.id.tvAskMeLater);
        TextView mTvInfoText = deleteDialog.findViewById(R.id.tvInfoText);
        TextView mTvPossitiveButton = deleteDialog.findViewById(R.id.tvPossitiveButton);

        mTvInfoText.setText(msg);
        mTvPossitiveButton.setText(actionString);
        // The negative button always shows R.string.cancel, whatever the caller passes.
        mTvAskMeLater.setText(context.getString(R.string.cancel));

        mTvAskMeLater.setOnClickListener(view -> {
            deleteDialog.dismiss();
            askMeLaterButtonClickListener.onClick(view);
        });

        mTvPossitiveButton.setOnClickListener(view -> {
            deleteDialog.dismiss();
            possitiveButtonClickListener.onClick(view);
        });

        deleteDialog.show();
    }

    /**
     * Seek bar progress steps map to percent by multiplying by 10, so progress 5 shows 50%. The
     * raw step, not the percent, is what gets stored.
     */
    public static void showMatchingLevelDialog(Context context) {

        final Dialog matchingLevelDialog = new Dialog(context);
        matchingLevelDialog.setContentView(R.layout.dialog_matching_level);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = matchingLevelDialog.getWindow();

        if (window != null) {
            lp.copyFrom(window.getAttributes());

            //Transparent background, 90% of the screen width
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = AppState.screenWidth - (AppState.screenWidth / 10);
            window.setAttributes(lp);
        }

        DiscreteSeekBar mSbMatchingLevel = matchingLevelDialog.findViewById(R.id.sbMatchingLevel);
        AppCompatTextView mTvDone = matchingLevelDialog.findViewById(R.id.tvDone);
        AppCompatTextView mTvCancel = matchingLevelDialog.findViewById(R.id.tvCancel);
        AppCompatTextView mTvProgressText = matchingLevelDialog.findViewById(R.id.tvProgressText);
        AppCompatCheckBox mCbDefault = matchingLevelDialog.findViewById(R.id.cbDefault);

        // Ticking Default snaps the bar to step 5 (50%); unticking it changes nothing.
        mCbDefault.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                mTvProgressText.setText("50%");
                mSbMatchingLevel.setProgress(5);
            }
        });

        mSbMatchingLevel.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                mTvProgressText.setText((value * 10) + "%");
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // On release, a position other than 5 unticks Default so the box and bar agree;
                // this never ticks it back when the bar returns to 5.
                if (seekBar.getProgress() != 5 && mCbDefault.isChecked()) {
                    mCbDefault.setChecked(false);
                }
            }
        });

        // Makes the seek bar's value bubble show the same ×10 percent as the label.
        mSbMatchingLevel.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int value) {
                return value * 10;
            }
        });

        mTvDone.setOnClickListener(view -> {
            // Saves the raw step (for example 7, not 70) through AppManager; Cancel discards any
            // change.
            AppManager.setSelectedMatchingLevel(context, mSbMatchingLevel.getProgress());
            matchingLevelDialog.dismiss();
        });

        mTvCancel.setOnClickListener(view -> matchingLevelDialog.dismiss());

        // The stored level is applied after the listeners are attached; the Default box is not set
        // from it here.
        mSbMatchingLevel.setProgress(AppManager.getSelectedMatchingLevel(context));

        matchingLevelDialog.show();
    }

    public static void showInternetConnectionDialog(Context context) {

        final Dialog internetDialog = new Dialog(context);
        internetDialog.setContentView(R.layout.dialog_internet_connection);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = internetDialog.getWindow();

        if (window != null) {
            lp.copyFrom(window.getAttributes());

            //Transparent background, 90% of the screen width
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = AppState.screenWidth - (AppState.screenWidth / 10);
            window.setAttributes(lp);
        }

        // Only the close icon dismisses it explicitly; cancelable and outside-touch settings stay
        // at their defaults.
        AppCompatImageView mIvClose = internetDialog.findViewById(R.id.ivClose);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                internetDialog.dismiss();
            }
        });

        internetDialog.show();
    }

    /**
     * Non-cancelable dialog that shows delete progress. The bar maximum is read once from
     * AppManager.selectedCount, so that value must be set before the call. Example: with 12
     * selected and the task reporting 5, the bar sits at 5 and the text reads 5/12.
     */
    public static void showTaskProgressDialog(Context context, List<GroupModel> groupModels, boolean isExternal, DeleteListener deleteListener) {

        final Dialog taskProgressDialog = new Dialog(context);
        taskProgressDialog.setContentView(R.layout.dialog_task_perform);
        taskProgressDialog.setCancelable(false);

        ProgressBar mPbTask = taskProgressDialog.findViewById(R.id.pbTask);
        AppCompatTextView mTvCancel = taskProgressDialog.findViewById(R.id.tvCancel);
        AppCompatTextView mTvProgressText = taskProgressDialog.findViewById(R.id.tvProgressText);

        mPbTask.setMax(AppManager.selectedCount);

        DeleteDuplicatesTask deleteDuplicatesTask = new DeleteDuplicatesTask(groupModels, isExternal, new DeleteListener() {
            @Override
            public void onItemDeleted(ImageDetails imageDetails) {
                deleteListener.onItemDeleted(imageDetails);
                // The caller is told first, then a MEDIA_SCANNER_SCAN_FILE broadcast for the
                // deleted image's file path asks the media scanner to update its index.
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(imageDetails.getImage()))));
            }

            @Override
            public void onDeleteComplete(boolean finished) {
                // Always passes true to the caller whatever the task reported, then closes the
                // dialog.
                deleteListener.onDeleteComplete(true);
                taskProgressDialog.dismiss();
            }

            @Override
            public void onExclude(ImageDetails imageDetails) {
                deleteListener.onExclude(imageDetails);
            }

            @Override
            public void onProgress(int i) {
                mPbTask.setProgress(i);
                // The denominator reads AppManager.selectedCount again on each update rather than
                // the max captured earlier.
                mTvProgressText.setText(String.valueOf(i).concat("/").concat(String.valueOf(AppManager.selectedCount)));
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskProgressDialog.dismiss();
                // cancel(true) may interrupt the task's worker thread. Under AsyncTask rules a
                // cancelled task gets onCancelled instead of onPostExecute.
                deleteDuplicatesTask.cancel(true);
            }
        });

        taskProgressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Starting in onShow means the dialog is visible before any progress callback
                // arrives. THREAD_POOL_EXECUTOR runs the task alongside other AsyncTasks instead
                // of queuing it on the default serial executor.
                deleteDuplicatesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        Window dialogWindow = taskProgressDialog.getWindow();

        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        taskProgressDialog.show();


    }

    /**
     * Rate dismisses and then opens the store; Not now only dismisses.
     */
    public static void showRateAppDialog(Context context) {
        final Dialog rateAppDialog = new Dialog(context);
        rateAppDialog.setContentView(R.layout.dialog_rate_app_gonext);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = rateAppDialog.getWindow();

        if (window != null) {
            lp.copyFrom(window.getAttributes());

            //Transparent background, 90% of the screen width
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = AppState.screenWidth - (AppState.screenWidth / 10);
            window.setAttributes(lp);
        }

        TextView mTvRate = rateAppDialog.findViewById(R.id.tvRate);
        TextView mTvNotNow = rateAppDialog.findViewById(R.id.tvNotNow);

        ImageView mIvAppIcon = rateAppDialog.findViewById(R.id.ivAppIcon);

        Animation mAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in);

        // A freshly loaded animation set with setAnimation starts on the icon's first drawn frame,
        // so it plays when the dialog appears.
        mIvAppIcon.setAnimation(mAnimation);

        mTvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateAppDialog.dismiss();
                AppUtils.openPlayStore(context);
            }
        });

        mTvNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateAppDialog.dismiss();
            }
        });

        rateAppDialog.show();
    }
}
