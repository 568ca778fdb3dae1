/*
 * Runs DeleteDuplicatesTask over sets built from real files in a temporary folder. Each test
 * checks what the listener hears, which files are still on disk and how the task rewrites the list
 * of sets. run blocks until the background work ends, then drains the main looper so that anything
 * posted there has reached the listener before the asserts. The cases are deleting from storage, a
 * file whose deletion fails, and exclude mode.
 */
package app.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.photo.finder.utils.DeleteListener;

@RunWith(RobolectricTestRunner.class)
public class DeleteDuplicatesTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * These fields collect, in order, the paths, counts and final flag reported through the
     * listener below.
     */
    final List<String> excluded = new ArrayList<>();
    final List<String> handled = new ArrayList<>();
    final List<Integer> progress = new ArrayList<>();
    boolean complete;

    final DeleteListener listener = new DeleteListener() {
        @Override
        public void onProgress(int count) {
            progress.add(count);
        }

        @Override
        public void onDeleteComplete(boolean finished) {
            complete = finished;
        }

        @Override
        public void onExclude(ImageDetails imageDetails) {
            excluded.add(imageDetails.getImage());
        }

        @Override
        public void onItemDeleted(ImageDetails imageDetails) {
            handled.add(imageDetails.getImage());
        }
    };

    /**
     * Creates a real empty file, so a delete has something to remove; checked marks the item for
     * the task.
     */
    ImageDetails item(String name, boolean checked) throws Exception {
        ImageDetails details = new ImageDetails();
        details.setImage(folder.newFile(name).getAbsolutePath());
        details.setImageCheckBox(checked);
        return details;
    }

    /**
     * The items are copied into an ArrayList because the task removes entries from the set, and a
     * List.of list cannot be changed.
     */
    GroupModel group(boolean checked, ImageDetails... items) {
        GroupModel group = new GroupModel();
        group.setGroupSetCheckBox(checked);
        group.setIndividualGrpOfDupes(new ArrayList<>(List.of(items)));
        return group;
    }

    void run(List<GroupModel> groups, boolean deleteFromStorage) throws Exception {
        // get() waits for the background work, and the idle then runs the callbacks queued on the
        // main thread.
        new DeleteDuplicatesTask(groups, deleteFromStorage, listener).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deletesCheckedFilesDropsEmptiedGroupsAndUnchecksTheRest() throws Exception {
        ImageDetails keep = item("keep.jpg", false);
        ImageDetails copy = item("copy.jpg", true);
        ImageDetails gone1 = item("gone1.jpg", true);
        ImageDetails gone2 = item("gone2.jpg", true);
        ImageDetails unchecked = item("unchecked.jpg", true);
        List<GroupModel> groups = new ArrayList<>(List.of(
                group(true, keep, copy), group(true, gone1, gone2), group(false, unchecked)));

        // Expected: set 1 loses copy and keeps keep; set 2 loses both files and is dropped; set 3
        // is skipped because its set box is off. The three deleted files give progress 1, 2, 3,
        // and the list shrinks from 3 sets to 2.
        run(groups, true);

        assertTrue(new File(keep.getImage()).exists());
        assertFalse(new File(copy.getImage()).exists());
        assertFalse(new File(gone1.getImage()).exists());
        assertTrue("a group left unchecked is not touched", new File(unchecked.getImage()).exists());
        assertEquals(List.of(copy.getImage(), gone1.getImage(), gone2.getImage()), handled);
        assertTrue(excluded.isEmpty());
        assertEquals(List.of(1, 2, 3), progress);
        assertEquals(2, groups.size());
        assertEquals(List.of(keep), groups.get(0).getIndividualGrpOfDupes());
        // The set that survives has its set checkbox cleared.
        assertFalse(groups.get(0).isGroupSetCheckBox());
        assertTrue(complete);
    }

    @Test
    public void aFileThatCannotBeDeletedStaysInItsSetUnreported() throws Exception {
        ImageDetails keep = item("keep.jpg", false);
        ImageDetails stuck = new ImageDetails();
        // A directory that has a file in it cannot be removed by File.delete, so this item's
        // deletion fails.
        File folderWithContent = folder.newFolder("stuck.jpg");
        new File(folderWithContent, "inside").createNewFile();
        stuck.setImage(folderWithContent.getAbsolutePath());
        stuck.setImageCheckBox(true);
        List<GroupModel> groups = new ArrayList<>(List.of(group(true, keep, stuck)));

        run(groups, true);

        assertTrue(handled.isEmpty());
        // The failed item stays in its set next to keep, is never reported as handled, and ends up
        // unchecked.
        assertEquals(List.of(keep, stuck), groups.get(0).getIndividualGrpOfDupes());
        assertFalse(stuck.isImageCheckBox());
    }

    @Test
    public void excludeModeHandsCheckedItemsToTheExcludeListAndKeepsFiles() throws Exception {
        ImageDetails keep = item("keep.jpg", false);
        ImageDetails copy = item("copy.jpg", true);

        // With false the task works in exclude mode, not delete mode.
        run(new ArrayList<>(List.of(group(true, keep, copy))), false);

        assertTrue(new File(copy.getImage()).exists());
        assertEquals(List.of(copy.getImage()), excluded);
        // An excluded item is also reported through onItemDeleted.
        assertEquals(List.of(copy.getImage()), handled);
        assertTrue(complete);
    }
}
