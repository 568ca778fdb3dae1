/*
 * Holds the helpers the screen tests in this package share, next, settle and inFront, plus tests
 * for the scan hub, the settings links and the preview screen. next checks which activity a screen
 * started and builds it from that same intent. settle advances Robolectric's main looper while the
 * app's scans run on other threads, until AppManager's scanning flags fall or twenty seconds pass.
 * inFront fakes the running task list the app reads to learn which screen is in front.
 */
package com.lorsaria.duplicatephotofinder.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.TestMedia;
import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.DuplicateImageListActivity;
import com.lorsaria.duplicatephotofinder.screens.MainScreen.MainActivity;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.ExcludeScanActivity;
import com.lorsaria.duplicatephotofinder.screens.Settings.SettingsActivity;
import com.lorsaria.duplicatephotofinder.screens.duplicatesmain.DuplicatesMainActivity;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.ExcludeScanVideoActivity;
import com.lorsaria.duplicatephotofinder.screens.license.LicenseActivity;
import com.lorsaria.duplicatephotofinder.screens.previewImage.PreviewActivity;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.DuplicateVideoListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        TestMedia.register();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // the assertions fail if nothing was started or a different class was, and the built
        // activity gets the intent's extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Lets the main looper and the scans' background threads run until every scan has ended. */
    public static void settle() {
        // Deadline of 20 s of wall time; each round advances looper time by 1.1 s, running delayed
        // posts, then sleeps 20 ms of real time so background threads can progress.
        long end = System.currentTimeMillis() + 20000;
        // The do-while runs at least one round even when no flag is set, so work already posted is
        // handled before the flags are read.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while ((AppManager.SCANNING_SIMILAR_FLAG || AppManager.SCANNING_EXACT_FLAG || AppManager.SCANNING_EXACT_FLAG_VIDEO)
                && System.currentTimeMillis() < end);
        // A last round after the flags fall runs what the scans posted to the main thread when
        // they ended; a timeout throws nothing, so later assertions fail instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The screen in front, as Android reports it to the app. */
    public static void inFront(Class<? extends Activity> activity) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context, activity);
        // Replaces the whole task list with one task whose top activity is the given class.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    @Test
    public void scanOpensTheHubWhoseButtonsOpenThePhotoAndVideoScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llScan).performClick();
        DuplicatesMainActivity hub = next(main, DuplicatesMainActivity.class);

        // The photo listing is reported in front before the hub's photo button starts it; after
        // settle, both one-time scan flags must be set.
        inFront(DuplicateImageListActivity.class);
        hub.findViewById(R.id.btnPhotos).performClick();
        next(hub, DuplicateImageListActivity.class);
        settle();
        assertTrue(AppManager.isSCAN_ONE_TIME_SIMILAR && AppManager.isSCAN_ONE_TIME_EXACT);

        // The hub is still alive, so its video button can start the video listing, after which the
        // exact video flag must be set.
        hub.findViewById(R.id.btnVideos).performClick();
        next(hub, DuplicateVideoListActivity.class);
        settle();
        assertTrue(AppManager.isSCAN_ONE_TIME_EXACT_VIDEO);
    }

    @Test
    public void settingsOpensBothIgnoreListsAndTheLicences() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tvIgnoreList).performClick();
        ExcludeScanActivity photos = next(settings, ExcludeScanActivity.class);
        // With nothing excluded yet, the photo ignore list shows its empty view.
        assertTrue(photos.findViewById(R.id.llEmptyViewMain).isShown());
        settings.findViewById(R.id.tvIgnoreListVideo).performClick();
        next(settings, ExcludeScanVideoActivity.class);
        settings.findViewById(R.id.tvLicenses).performClick();
        LicenseActivity licence = next(settings, LicenseActivity.class);
        assertEquals("file:///android_asset/license/licenses.html",
                shadowOf((WebView) licence.findViewById(R.id.wvAll)).getLastLoadedUrl());
    }

    @Test
    public void previewShowsTheSetFromTheChosenPhoto() throws Exception {
        // Two files with the same four bytes, each given size 4, form a set; the preview opens at
        // position 1 with the set passed as the "groupModel" extra.
        GroupModel group = new GroupModel();
        List<ImageDetails> photos = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            ImageDetails photo = new ImageDetails();
            photo.setImage(TestMedia.add(folder.getRoot(), name, "same".getBytes(), false));
            photo.setImageSize(4);
            photos.add(photo);
        }
        group.setIndividualGrpOfDupes(photos);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("position", 1).putExtra("groupModel", group);

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();

        ViewPager pager = preview.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // A file that can't be removed (here a folder with content) stays listed.
        new File(photos.get(1).getImage()).delete();
        // File.delete returns false for a directory that has content, so the delete fails, the
        // image_not_deleted toast appears and both pages remain.
        new File(photos.get(1).getImage(), "inside").mkdirs();
        preview.findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPossitiveButton).performClick();
        assertEquals(preview.getString(R.string.image_not_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(2, pager.getAdapter().getCount());
    }
}
