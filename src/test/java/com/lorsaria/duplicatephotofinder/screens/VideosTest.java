/*
 * Runs DuplicateVideoListActivity's exact-duplicate video scan under Robolectric against three
 * files in a temporary folder registered with TestMedia, then checks the listed sets, selection
 * counts, deletion, exclusion, playback, sorting and the rescan guard. clip1 and clip2 hold the
 * same four bytes and other differs, so the scan finds one set of two videos. Each test opens the
 * activity through open, which settles pending work so results are on screen, and inspects it with
 * helpers shared from PhotosTest.
 */
package com.lorsaria.duplicatephotofinder.screens;

import static com.lorsaria.duplicatephotofinder.screens.PhotosTest.count;
import static com.lorsaria.duplicatephotofinder.screens.PhotosTest.menu;
import static com.lorsaria.duplicatephotofinder.screens.PhotosTest.paths;
import static com.lorsaria.duplicatephotofinder.screens.PhotosTest.photos;
import static com.lorsaria.duplicatephotofinder.screens.PhotosTest.selectAllAndConfirm;
import static com.lorsaria.duplicatephotofinder.screens.PhotosTest.sets;
import static com.lorsaria.duplicatephotofinder.screens.PhotosTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.TestMedia;
import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExcludeScanVideoList;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.DuplicateVideoListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    String clip1, clip2, other;

    @Before
    public void setUp() throws Exception {
        TestMedia.register();
        // Read access is granted before any activity is built, so the scan that open triggers can
        // read the media.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        clip1 = TestMedia.add(folder.getRoot(), "clip1.mp4", "clip".getBytes(), true);
        clip2 = TestMedia.add(folder.getRoot(), "clip2.mp4", "clip".getBytes(), true);
        other = TestMedia.add(folder.getRoot(), "other.mp4", "other".getBytes(), true);
    }

    DuplicateVideoListActivity open() {
        DuplicateVideoListActivity activity = Robolectric.buildActivity(DuplicateVideoListActivity.class).setup().get();
        ScreensTest.settle();
        return activity;
    }

    @Test
    public void scanListsEachSetWithItsVideosSizesAndTotals() {
        DuplicateVideoListActivity activity = open();

        // The set lists clip1 before clip2.
        assertEquals(List.of(clip1, clip2), paths(AppManager.getLstGroupOfExactDuplicateVideo()));
        List<String> shown = texts(activity.findViewById(R.id.flFragment), new ArrayList<>());
        // Each video is 4 bytes, so the set's rows show AppManager.getSize(4).
        assertTrue(shown.toString(), shown.contains("Set: 1") && shown.contains(AppManager.getSize(4)));
        assertEquals("1", ((android.widget.TextView) activity.findViewById(R.id.tvTotalDuplicates)).getText().toString());
    }

    @Test
    public void selectingVideosSetsAndAllKeepsTheCount() {
        DuplicateVideoListActivity activity = open();
        RecyclerView sets = sets(activity, R.id.rvExactImages);
        // Checking the second video in set 0 makes the shared selectedCount 1.
        photos(sets, 0).getChildAt(1).findViewById(R.id.cbIndividualImage).performClick();
        ScreensTest.settle();
        assertEquals(1, AppManager.selectedCount);
        sets(activity, R.id.rvExactImages).getChildAt(0).findViewById(R.id.cbIndividualSet).performClick();
        ScreensTest.settle();
        assertEquals("a set unchecked clears its videos", 0, AppManager.selectedCount);

        ((android.widget.CheckBox) activity.findViewById(R.id.cbSelectAll)).setChecked(true);
        // Select-all leaves one video per set unchecked: of clip1 and clip2 only clip2 is chosen,
        // as the delete and exclude tests also show, so the count reads 1.
        assertEquals("1", count(activity));
    }

    @Test
    public void deleteAsksTheSystemForTheVideosThenRemovesThem() {
        DuplicateVideoListActivity activity = open();
        selectAllAndConfirm(activity, R.id.ivDeleteDuplicates);

        // Deletion is asked of the system as a MediaStore delete request for clip2's video content
        // URI, numbered as TestMedia registered it.
        assertEquals(List.of(Uri.parse(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) + "/1002")),
                TestMedia.deleteRequest);
        // The test plays the system's part: it removes the file and its media entry, then reports
        // RESULT_OK under request code 24, which must match the code the activity used for the
        // request.
        new File(clip2).delete();
        TestMedia.videos.remove(clip2);
        shadowOf(activity).callOnActivityResult(24, Activity.RESULT_OK, null);
        ScreensTest.settle();

        // After the result is handled, only clip1 is listed and nothing is selected.
        assertEquals(List.of(clip1), paths(AppManager.getLstGroupOfExactDuplicateVideo()));
        assertEquals("0", count(activity));
    }

    @Test
    public void excludedVideosLeaveTheResultsAndLaterScans() {
        DuplicateVideoListActivity activity = open();
        // Excluding records clip2 in the video exclude table without deleting the file.
        selectAllAndConfirm(activity, R.id.ivRemoveFromScan);
        ScreensTest.settle();
        List<String> excluded = new ArrayList<>();
        for (ImageDetails video : new TableExcludeScanVideoList(activity).getDataForExcludeScan()) excluded.add(video.getImage());
        assertEquals(List.of(clip2), excluded);
        assertTrue(new File(clip2).exists());

        // The rescan skips the excluded clip2, so clip1 has no partner, no set is found and the
        // empty-state text is shown.
        menu(activity, R.id.menu_rescan);
        ScreensTest.settle();
        assertTrue(AppManager.getLstGroupOfExactDuplicateVideo().isEmpty());
        List<String> shown = texts(activity.findViewById(R.id.flFragment), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.no_exact_videos_available)));
    }

    @Test
    public void playOffersTheVideoToAPlayer() {
        DuplicateVideoListActivity activity = open();
        photos(sets(activity, R.id.rvExactImages), 0).getChildAt(0).findViewById(R.id.ivExpand).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent play = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals(clip1, play.getData().toString());
    }

    @Test
    public void sortRescanRefusalAndBack() throws Exception {
        // clip2 gets the older time, 1,000,000 ms against 2,000,000 ms, so sorting by date
        // ascending puts it first, the reverse of the scan's order.
        new File(clip2).setLastModified(1000_000L);
        new File(clip1).setLastModified(2000_000L);
        DuplicateVideoListActivity activity = open();
        menu(activity, R.id.menu_sort);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvDateAscending).performClick();
        assertEquals(List.of(clip2, clip1), paths(AppManager.getLstGroupOfExactDuplicateVideo()));

        // SCANNING_EXACT_FLAG_VIDEO is static; while it is true the rescan item only toasts a wait
        // message, and it is set back to false so later tests can scan.
        AppManager.SCANNING_EXACT_FLAG_VIDEO = true;
        menu(activity, R.id.menu_rescan);
        assertEquals(activity.getString(R.string.please_wait_execution_complete), ShadowToast.getTextOfLatestToast());
        AppManager.SCANNING_EXACT_FLAG_VIDEO = false;

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
