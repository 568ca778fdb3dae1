/*
 * Drives SettingsActivity and the screens it opens under Robolectric, checking what each control
 * stores in AppPref, the exclude tables or the matching level, and which activity, dialog or toast
 * it produces. Each test starts from a freshly built settings activity and taps through click, so
 * main-looper work settles around each tap. Several checks read a preference with a default
 * opposite to the expected value, so only a stored value can pass. The purchase test sets a static
 * flag in BillingClient and clears it in a finally block.
 */
package com.lorsaria.duplicatephotofinder.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.TestMedia;
import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExcludeScanImageList;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExcludeScanVideoList;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.ExcludeScanActivity;
import com.lorsaria.duplicatephotofinder.screens.Settings.SettingsActivity;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.ExcludeScanVideoActivity;
import com.lorsaria.duplicatephotofinder.screens.license.LicenseActivity;
import com.lorsaria.duplicatephotofinder.screens.previewImage.PreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import billing.BillingClient;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    SettingsActivity settings;

    @Before
    public void setUp() {
        TestMedia.register();
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and clickable when a test begins; TestMedia.register runs first so it is in
        // place before that creation.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Idles the main looper before the click so earlier posted work has run, and after it so
     * dialogs, toasts and activity starts posted by the click exist before the test inspects them.
     */
    void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds an exclude-table row holding only a path and a size in bytes.
     */
    static ImageDetails item(String path, long size) {
        ImageDetails details = new ImageDetails();
        details.setImage(path);
        details.setImageSize(size);
        return details;
    }

    @Test
    public void scheduleScanSwitchIsStoredAndSurvivesARestart() {
        SwitchCompat scheduled = settings.findViewById(R.id.switchScheduleScan);
        assertTrue(scheduled.isChecked());
        click(settings, R.id.rlSheduleScan);
        // The default passed is true, so this passes only if tapping the row stored false; the
        // next check mirrors it with a false default after tapping the switch itself.
        assertFalse(AppPref.getInstance(settings).getValue(AppPref.IS_SCHEDULE_SCAN, true));
        scheduled.performClick();
        assertTrue(AppPref.getInstance(settings).getValue(AppPref.IS_SCHEDULE_SCAN, false));
        scheduled.performClick();

        // A second activity reads the same preferences, so its unchecked switch shows that the
        // false left by the third tap outlived the first instance.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((SwitchCompat) again.findViewById(R.id.switchScheduleScan)).isChecked());
    }

    /**
     * Callers read children right after this, so the settle comes after finding the list and
     * before returning it.
     */
    RecyclerView rows(Activity list) {
        RecyclerView rows = list.findViewById(R.id.rvExcludeImage);
        ScreensTest.settle();
        return rows;
    }

    @Test
    public void photoIgnoreListRemovesCheckedPhotosAfterConfirming() {
        TableExcludeScanImageList table = new TableExcludeScanImageList(settings);
        table.insertData(item("/sdcard/a.jpg", 2048));
        table.insertData(item("/sdcard/b.jpg", 4096));
        click(settings, R.id.tvIgnoreList);
        ExcludeScanActivity list = ScreensTest.next(settings, ExcludeScanActivity.class);
        // Two inserted rows give the title "2 " plus the images string; row 0 is a.jpg, the first
        // inserted, and shows its 2048 bytes in AppManager.getSize's format.
        assertEquals("2 " + list.getString(R.string.images), ((TextView) list.findViewById(R.id.tvTittle)).getText().toString());
        assertEquals(AppManager.getSize(2048), ((TextView) rows(list).getChildAt(0).findViewById(R.id.tvImageSize)).getText().toString());

        rows(list).getChildAt(0).findViewById(R.id.ivExpand).performClick();
        // Expanding a row starts an activity carrying that row's ImageDetails as a serializable
        // extra under the key ImageDetails.
        assertEquals("/sdcard/a.jpg", ((ImageDetails) shadowOf(list).getNextStartedActivity().getSerializableExtra("ImageDetails")).getImage());

        // Checking row 0 selects a.jpg; removal waits for the confirmation dialog's positive
        // button, after which only b.jpg is left in the table.
        rows(list).getChildAt(0).findViewById(R.id.cbImage).performClick();
        click(list, R.id.ivRemoveFromExclude);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPossitiveButton).performClick();
        List<String> left = new ArrayList<>();
        for (ImageDetails details : table.getDataForExcludeScan()) left.add(details.getImage());
        assertEquals(List.of("/sdcard/b.jpg"), left);

        click(list, R.id.ivRemoveFromExclude);
        assertEquals("the count starts again after a removal",
                list.getString(R.string.select_image_first), ShadowToast.getTextOfLatestToast());

        click(list, R.id.icBack);
        assertTrue(list.isFinishing());
    }

    @Test
    public void selectAllSetsThePhotoCountRatherThanAddingToIt() {
        TableExcludeScanImageList table = new TableExcludeScanImageList(settings);
        table.insertData(item("/sdcard/a.jpg", 1));
        table.insertData(item("/sdcard/b.jpg", 1));
        ExcludeScanActivity list = Robolectric.buildActivity(ExcludeScanActivity.class).setup().get();
        // Row 0 checked gives a count of 1; select-all must set it to 2, and unchecking both rows
        // brings it to 0, so removal only toasts. Had select-all added, the count would be 1 + 2 =
        // 3, then 1 after the unchecks, and removal would go ahead.
        rows(list).getChildAt(0).findViewById(R.id.cbImage).performClick();
        ((CheckBox) list.findViewById(R.id.cbSelectAll)).performClick();
        rows(list).getChildAt(0).findViewById(R.id.cbImage).performClick();
        rows(list).getChildAt(1).findViewById(R.id.cbImage).performClick();

        click(list, R.id.ivRemoveFromExclude);
        assertEquals(list.getString(R.string.select_image_first), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoIgnoreListShowsTheVideosAndRemovesTheChecked() {
        TableExcludeScanVideoList table = new TableExcludeScanVideoList(settings);
        table.insertData(item("/sdcard/v.mp4", 1024));
        click(settings, R.id.tvIgnoreListVideo);
        ExcludeScanVideoActivity list = ScreensTest.next(settings, ExcludeScanVideoActivity.class);
        // One inserted video gives "1 " plus the videos string; select-all, remove and confirm
        // must then empty the video table.
        assertEquals("1 " + list.getString(R.string.videos), ((TextView) list.findViewById(R.id.tvTittle)).getText().toString());

        ((CheckBox) list.findViewById(R.id.cbSelectAll)).performClick();
        click(list, R.id.ivRemoveFromExclude);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPossitiveButton).performClick();
        assertTrue(table.getDataForExcludeScan().isEmpty());
    }

    @Test
    public void licencesShowThePageAndTheBackArrowCloses() {
        click(settings, R.id.tvLicenses);
        LicenseActivity licence = ScreensTest.next(settings, LicenseActivity.class);
        // The home item is delivered directly to onOptionsItemSelected, as the action bar's up
        // arrow would deliver it.
        assertEquals(licence.getString(R.string.license_credits), ((TextView) licence.findViewById(R.id.tvToolbarTitle)).getText().toString());
        licence.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(licence.isFinishing());
    }

    @Test
    public void matchingLevelIsStoredOnDoneOnly() {
        click(settings, R.id.tvMatchingLevel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar level = dialog.findViewById(R.id.sbMatchingLevel);
        // The dialog opens at the stored level 5 and labels ten times the progress as a percent,
        // so 8 shows 80%; Cancel leaves 5 stored.
        assertEquals(5, level.getProgress());
        level.setProgress(8);
        assertEquals("80%", ((TextView) dialog.findViewById(R.id.tvProgressText)).getText().toString());
        dialog.findViewById(R.id.tvCancel).performClick();
        assertEquals(5, AppManager.getSelectedMatchingLevel(settings));

        click(settings, R.id.tvMatchingLevel);
        dialog = ShadowDialog.getLatestDialog();
        level = dialog.findViewById(R.id.sbMatchingLevel);
        level.setProgress(8);
        ((CheckBox) dialog.findViewById(R.id.cbDefault)).setChecked(true);
        // Checking the default box moves the bar from 8 back to 5; the later 10 is stored only
        // when Done is tapped.
        assertEquals(5, level.getProgress());
        level.setProgress(10);
        dialog.findViewById(R.id.tvDone).performClick();
        assertEquals(10, AppManager.getSelectedMatchingLevel(settings));

        // Level 1 saved with Done must come back when the dialog reopens, labelled 10%.
        click(settings, R.id.tvMatchingLevel);
        dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.sbMatchingLevel)).setProgress(1);
        dialog.findViewById(R.id.tvDone).performClick();
        click(settings, R.id.tvMatchingLevel);
        assertEquals("the restored lowest level", "10%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvProgressText)).getText().toString());
    }

    @Test
    public void updateRateAndShareOpenTheStoreAndTheShareSheet() {
        click(settings, R.id.tvCheckUpdate);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvUpdateNow).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getData().toString().startsWith("market://details?id="));

        click(settings, R.id.tvRateApp);
        Dialog rate = ShadowDialog.getLatestDialog();
        // Rate dismisses the dialog and opens the same kind of market link as Update now.
        assertTrue(rate.findViewById(R.id.tvNotNow).isShown());
        rate.findViewById(R.id.tvRate).performClick();
        assertFalse(rate.isShowing());
        assertTrue(shadowOf(settings).getNextStartedActivity().getData().toString().startsWith("market://details?id="));

        click(settings, R.id.tvShareApp);
        // Sharing starts a chooser whose wrapped EXTRA_INTENT is an ACTION_SEND with text
        // beginning with share_app_text.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(settings.getString(R.string.share_app_text)));
        assertEquals(View.GONE, settings.findViewById(R.id.tvInApp).getVisibility());
    }

    @Test
    public void privacyPolicyOfflineShowsTheInternetDialogAndBackCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the privacy policy tap shows the
        // dialog with a close button.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(settings, R.id.tvPrivacypolicy);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).isShown());

        click(settings, R.id.icBack);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void buyingAdFreeStaysUnpaidUnlessTheStoreReportsThePurchase() {
        settings.openInApp();
        // launchAdFreePurchase in BillingClient has an empty body, so Buy reports no purchase;
        // with default true, the assert shows false is stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBuy).performClick();
        assertFalse(AppPref.getInstance(settings).getValue(AppPref.REMOVE_ADS_KEY, true));

        // With the flag set, creating the splash activity, without starting it, must store
        // REMOVE_ADS_KEY as true; the finally block clears the static flag so other tests in the
        // process see it unset.
        BillingClient.setAdFreePurchasedForTest(true);
        try {
            Robolectric.buildActivity(com.lorsaria.duplicatephotofinder.screens.splash.SplashActivity.class).create();
            assertTrue(AppPref.getInstance(settings).getValue(AppPref.REMOVE_ADS_KEY, false));
        } finally {
            BillingClient.setAdFreePurchasedForTest(false);
        }
    }
}
