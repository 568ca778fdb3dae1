/*
 * Runs the exact photo scan and the exact video scan against the TestMedia store. Each test checks
 * the sets returned, the counts and lists kept in AppManager, the rows written to the result
 * tables and the calls made to the listener. setUp resets the store and the static state before
 * each test. Files enter the store only through TestMedia.add, which writes them to disk and lists
 * them. run starts a task, blocks on its result and drains the main looper.
 */
package app.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.lorsaria.duplicatephotofinder.TestMedia;
import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExactDuplicateImageList;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExactDuplicateVideoList;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExcludeScanImageList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.scan.listener.ScanProgressListener;
import app.scan.video.exact.ExactVideoScanTask;

@RunWith(RobolectricTestRunner.class)
public class ScanTasksTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> phases = new ArrayList<>();
    private int finished;
    /**
     * Keeps the first value of each progress update as the phase name, and counts the calls that
     * report the scan finished.
     */
    private final ScanProgressListener listener = new ScanProgressListener() {
        @Override
        public void onGoingProgress(String[] values, int max, int progress) {
            phases.add(values[0]);
        }

        @Override
        public void checkScanFinish() {
            finished++;
        }
    };

    @Before
    public void setUp() {
        TestMedia.register();
    }

    static <T> T run(AsyncTask<String, ?, T> task) throws Exception {
        T result = task.execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    static Set<String> paths(GroupModel group) {
        Set<String> paths = new HashSet<>();
        for (ImageDetails details : group.getIndividualGrpOfDupes()) paths.add(details.getImage());
        return paths;
    }

    @Test
    public void exactScanGroupsIdenticalPhotosAndStoresThem() throws Exception {
        // a1, a2 and a3 share the bytes "same" and b.jpg differs. video.mp4 has the same bytes but
        // is listed as a video, so the photo scan must not see it.
        String a1 = TestMedia.add(folder.getRoot(), "a1.jpg", "same".getBytes(), false);
        String a2 = TestMedia.add(folder.getRoot(), "a2.jpg", "same".getBytes(), false);
        String a3 = TestMedia.add(folder.getRoot(), "a3.jpg", "same".getBytes(), false);
        TestMedia.add(folder.getRoot(), "b.jpg", "other".getBytes(), false);
        TestMedia.add(folder.getRoot(), "video.mp4", "same".getBytes(), true);

        List<GroupModel> groups = run(new ExactScanTask(context, listener));

        assertEquals(1, groups.size());
        assertEquals(Set.of(a1, a2, a3), paths(groups.get(0)));
        // One set of 3 photos gives 2: the count leaves out one member of each set.
        assertEquals(2, AppManager.getExactTotalDuplicates());
        assertEquals(groups, AppManager.getLstGroupOfExactDuplicate());
        assertEquals(1, finished);
        // Both phases must be reported at least once.
        assertTrue(phases.contains("scanning") && phases.contains("sorting"));
        // A new table object reads the set back from the database rather than from memory.
        List<GroupModel> stored = new TableExactDuplicateImageList(context).getGroupListWithImage();
        assertEquals(1, stored.size());
        assertEquals(Set.of(a1, a2, a3), paths(stored.get(0)));
    }

    @Test
    public void exactScanLeavesOutExcludedPaths() throws Exception {
        TestMedia.add(folder.getRoot(), "a1.jpg", "same".getBytes(), false);
        String a2 = TestMedia.add(folder.getRoot(), "a2.jpg", "same".getBytes(), false);
        String c1 = TestMedia.add(folder.getRoot(), "c1.jpg", "copy".getBytes(), false);
        String c2 = TestMedia.add(folder.getRoot(), "c2.jpg", "copy".getBytes(), false);
        // Excluding a2 leaves a1 as the only file with "same", so no set forms for it and the c
        // pair is the only set.
        ImageDetails excluded = new ImageDetails();
        excluded.setImage(a2);
        new TableExcludeScanImageList(context).insertData(excluded);

        List<GroupModel> groups = run(new ExactScanTask(context, listener));

        assertEquals(1, groups.size());
        assertEquals(Set.of(c1, c2), paths(groups.get(0)));
        // The first set found is tagged 1.
        assertEquals(1, groups.get(0).getGroupTag());
    }

    @Test
    public void exactVideoScanGroupsIdenticalVideosAndStoresThem() throws Exception {
        String v1 = TestMedia.add(folder.getRoot(), "v1.mp4", "clip".getBytes(), true);
        String v2 = TestMedia.add(folder.getRoot(), "v2.mp4", "clip".getBytes(), true);
        TestMedia.add(folder.getRoot(), "v3.mp4", "other".getBytes(), true);
        // The photo has the same bytes as two of the videos but is listed as an image, so the
        // video scan must leave it out.
        TestMedia.add(folder.getRoot(), "photo.jpg", "clip".getBytes(), false);

        List<GroupModel> groups = run(new ExactVideoScanTask(context, listener));

        assertEquals(1, groups.size());
        assertEquals(Set.of(v1, v2), paths(groups.get(0)));
        // Two identical videos form one set and count 1.
        assertEquals(1, AppManager.getExactTotalDuplicatesVideo());
        assertEquals(1, finished);
        assertEquals(Set.of(v1, v2), paths(new TableExactDuplicateVideoList(context).getGroupListWithVideo().get(0)));
    }
}
