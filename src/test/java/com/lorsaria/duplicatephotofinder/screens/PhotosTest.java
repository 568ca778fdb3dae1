/*
 * Exercises the photo duplicate listing screen against three real PNG files in a temporary folder,
 * two red and one blue; the tests expect only the red pair to form a set, in both the similar and
 * the exact tab. open reports the listing as the screen in front, builds it and waits with
 * ScreensTest.settle until the background scans have ended. Results are then read from
 * AppManager's static lists and from the storage tables. Small helpers walk view trees for shown
 * texts, flatten sets into path lists, reach the set and photo rows of the nested RecyclerViews,
 * and pick items from the toolbar's popup menu.
 */
package com.lorsaria.duplicatephotofinder.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.TestMedia;
import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExcludeScanImageList;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableSimilarDuplicateImageList;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.DuplicateImageListActivity;
import com.lorsaria.duplicatephotofinder.screens.MainScreen.MainActivity;
import com.lorsaria.duplicatephotofinder.screens.previewImage.PreviewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Paths returned by TestMedia.addPhoto; the scan results are compared against these exact
     * strings, with red1 expected before red2.
     */
    String red1, red2, blue;

    @Before
    public void setUp() throws Exception {
        TestMedia.register();
        // Storage is granted before any activity in these tests is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // red1 and red2 are drawn in the same colour and blue in another, so only the red pair
        // should end up grouped.
        red1 = TestMedia.addPhoto(folder.getRoot(), "red1.png", Color.RED);
        red2 = TestMedia.addPhoto(folder.getRoot(), "red2.png", Color.RED);
        blue = TestMedia.addPhoto(folder.getRoot(), "blue.png", Color.BLUE);
    }

    DuplicateImageListActivity open() {
        // The listing is reported as the top task before it is built, using the fake task list of
        // ScreensTest.inFront.
        ScreensTest.inFront(DuplicateImageListActivity.class);
        DuplicateImageListActivity activity = Robolectric.buildActivity(DuplicateImageListActivity.class).setup().get();
        // Waits until the scans started by the activity have finished, so AppManager's lists are
        // filled before any assertion reads them.
        ScreensTest.settle();
        return activity;
    }

    /**
     * Depth-first walk that appends the text of every TextView that is shown, meaning visible
     * along with all its ancestors. Children of a hidden group are still visited but fail isShown.
     * It returns the list it was given, so callers can pass in a fresh ArrayList.
     */
    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    /**
     * Flattens the sets into one path list, in set order and then photo order; for example, one
     * set holding red1 and red2 gives [red1, red2], and no sets give an empty list.
     */
    static List<String> paths(List<GroupModel> groups) {
        List<String> paths = new ArrayList<>();
        for (GroupModel group : groups)
            for (ImageDetails details : group.getIndividualGrpOfDupes()) paths.add(details.getImage());
        return paths;
    }

    @Test
    public void bothTabsScanAndListTheirSets() {
        DuplicateImageListActivity activity = open();

        // Each tab must hold exactly one set of the two red photos, with blue left out.
        assertEquals(List.of(red1, red2), paths(AppManager.getLstGroupOfSimilarDuplicate()));
        assertEquals(List.of(red1, red2), paths(AppManager.getLstGroupOfExactDuplicate()));
        // Texts are collected from the ViewPager's pages only, so the "Set: 1" label must be
        // visible on one of them.
        List<String> shown = texts(activity.findViewById(R.id.vpDupImages), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Set: 1"));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvTotalDuplicates)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoRowsShowThePictureDecodedFromTheirFile() throws InterruptedException {
        // Robolectric's native graphics set up their JNI constants on first use, which is not safe when
        // two threads come first at once (the image loader decodes both photos in parallel); the VM would
        // abort with "Class not found". A buffer copy sets them up here, on this thread, beforehand.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        DuplicateImageListActivity activity = open();
        // Row 1 of the first set's photo list holds the second photo; its ImageView shows a
        // placeholder until the loader delivers the decoded bitmap.
        ImageView image = photos(sets(activity, R.id.rvSimilarImages), 0).getChildAt(1).findViewById(R.id.ivDuplicateImage);
        // The image loader decodes on its own threads and hands the picture to the main thread.
        for (int i = 0; i < 200 && pixel(image) != Color.RED; i++) {
            // Idling before each sleep applies any picture already handed to the main thread; 200
            // rounds of 50 ms bound the wait to about ten seconds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("the red photo, not the grey placeholder", Color.RED, pixel(image));
    }

    /**
     * Reads the centre pixel, which is red for a solid red photo however it is scaled; a drawable
     * that is not a BitmapDrawable makes the cast throw ClassCastException.
     */
    static int pixel(ImageView image) {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The set rows of a tab's list, laid out. */
    static RecyclerView sets(android.app.Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // settle lets the list lay out and bind its rows, so getChildAt returns rows; without it
        // the list can still be empty.
        ScreensTest.settle();
        return list;
    }

    /** The photo rows of a set row. */
    static RecyclerView photos(RecyclerView sets, int set) {
        // Only attached rows are reachable, so set must index a row that is currently laid out.
        return sets.getChildAt(set).findViewById(R.id.rvDuplicateImageSet);
    }

    static String count(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvSelectedDuplicates)).getText().toString();
    }

    @Test
    public void selectingPhotosSetsAndAllKeepsTheCount() {
        DuplicateImageListActivity activity = open();
        RecyclerView sets = sets(activity, R.id.rvSimilarImages);
        View setBox = sets.getChildAt(0).findViewById(R.id.cbIndividualSet);

        // Ticking one photo raises AppManager.selectedCount to 1 and marks its set's box checked;
        // ticking the same photo again brings the count back to 0.
        photos(sets, 0).getChildAt(1).findViewById(R.id.cbIndividualImage).performClick();
        ScreensTest.settle();
        assertEquals(1, AppManager.selectedCount);
        // Rows are looked up afresh after each settle because the adapter may rebind them, leaving
        // older view references stale.
        assertTrue(((android.widget.CheckBox) sets(activity, R.id.rvSimilarImages).getChildAt(0).findViewById(R.id.cbIndividualSet)).isChecked());
        photos(sets(activity, R.id.rvSimilarImages), 0).getChildAt(1).findViewById(R.id.cbIndividualImage).performClick();
        ScreensTest.settle();
        assertEquals(0, AppManager.selectedCount);

        // Ticking a set's box selects every photo but the first: for this two-photo set the count
        // is 1, and only index 1 ends up checked, so one copy is kept.
        sets(activity, R.id.rvSimilarImages).getChildAt(0).findViewById(R.id.cbIndividualSet).performClick();
        ScreensTest.settle();
        assertEquals(1, AppManager.selectedCount);
        GroupModel set = AppManager.getLstGroupOfSimilarDuplicate().get(0);
        assertFalse(set.getIndividualGrpOfDupes().get(0).isImageCheckBox());
        assertTrue(set.getIndividualGrpOfDupes().get(1).isImageCheckBox());

        // Select all switches between every surplus photo ("1" for the single red pair) and none
        // ("0").
        android.widget.CheckBox all = activity.findViewById(R.id.cbSelectAll);
        all.performClick();
        assertEquals("1", count(activity));
        all.performClick();
        assertEquals("0", count(activity));

        // Select all is left ticked while the pager moves to the exact tab; switching tabs must
        // clear it, giving a count of 0, an unchecked box and no exact photo checked.
        all.performClick();
        ((ViewPager) activity.findViewById(R.id.vpDupImages)).setCurrentItem(1);
        ScreensTest.settle();
        assertEquals(0, AppManager.selectedCount);
        assertFalse(all.isChecked());
        for (GroupModel exact : AppManager.getLstGroupOfExactDuplicate())
            for (ImageDetails photo : exact.getIndividualGrpOfDupes()) assertFalse(photo.isImageCheckBox());
    }

    /** Selects every surplus photo of the shown tab and confirms the action in the dialog. */
    static void selectAllAndConfirm(android.app.Activity activity, int actionId) {
        ((android.widget.CheckBox) activity.findViewById(R.id.cbSelectAll)).setChecked(true);
        // Idles the main looper so work posted by the checkbox change has run before the action
        // button reads the selection.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(actionId).performClick();
        // The action opens a confirmation dialog, and tvPossitiveButton is its confirm view.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPossitiveButton).performClick();
    }

    @Test
    public void deleteAsksTheSystemThenRemovesTheCheckedPhotos() {
        DuplicateImageListActivity activity = open();
        // With nothing ticked, delete gives a toast and no dialog; the assertion passes when no
        // dialog was ever made or when the latest one is not showing.
        activity.findViewById(R.id.ivDeleteDuplicates).performClick();
        assertFalse("nothing selected: a message, no dialog", ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.select_image_first), ShadowToast.getTextOfLatestToast());

        selectAllAndConfirm(activity, R.id.ivDeleteDuplicates);
        // Confirming the deletion of the ticked red2 hands the request to the system through an
        // IntentSender with request code 24.
        assertEquals(24, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        // The system deletes the confirmed media itself, then answers OK.
        new File(red2).delete();
        // The test plays the system's part: it removes the file and its media record, then answers
        // request 24 with OK.
        TestMedia.images.remove(red2);
        shadowOf(activity).callOnActivityResult(24, Activity.RESULT_OK, null);
        // The OK answer opens a progress dialog, whose bar is kept so its max can be read once
        // settle has let the task finish.
        ProgressBar progress = ShadowDialog.getLatestDialog().findViewById(R.id.pbTask);
        ScreensTest.settle();

        // A max of 1 means the task counted the one selected photo; after it, memory and the
        // similar table both keep only red1, and the count is reset to "0".
        assertEquals("the task saw the selection", 1, progress.getMax());
        assertEquals(List.of(red1), paths(AppManager.getLstGroupOfSimilarDuplicate()));
        assertEquals(List.of(red1), paths(new TableSimilarDuplicateImageList(activity).getGroupListWithImage()));
        assertEquals("0", count(activity));
    }

    @Test
    public void excludePutsTheCheckedPhotosOnTheExcludeListAndKeepsTheFiles() {
        // Exclude is tested on the exact tab, page 1 of the pager.
        DuplicateImageListActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.vpDupImages)).setCurrentItem(1);
        ScreensTest.settle();
        selectAllAndConfirm(activity, R.id.ivRemoveFromScan);
        ScreensTest.settle();

        // Excluding keeps red2 on disk but saves it to the exclude table and drops it from the
        // exact set, leaving red1 alone there.
        assertTrue(new File(red2).exists());
        assertEquals(List.of(red2), excludedPaths(activity));
        assertEquals(List.of(red1), paths(AppManager.getLstGroupOfExactDuplicate()));

        // A rescan then finds no set in either tab, because red2 is skipped and red1 has nothing
        // left to match.
        menu(activity, R.id.menu_rescan);
        ScreensTest.settle();
        assertTrue("later scans skip it", AppManager.getLstGroupOfExactDuplicate().isEmpty());
        assertTrue(AppManager.getLstGroupOfSimilarDuplicate().isEmpty());
    }

    /** Opens the toolbar menu and picks an item, as a tap would. */
    static void menu(android.app.Activity activity, int itemId) {
        // Idles first so the toolbar is ready; the ivMenu click then opens a PopupWindow whose
        // ListView holds MenuItem entries. Items are matched by id rather than position, and an
        // unknown id fails with an AssertionError.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ivMenu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                // Reports a click at position i with no row view, the way a tap on that row is
                // passed to the list.
                items.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no such menu item");
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null when there is none;
     * menu would then throw a NullPointerException on the null list.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        return null;
    }

    static List<String> excludedPaths(android.content.Context context) {
        List<String> paths = new ArrayList<>();
        // Reads the exclude table from storage, so the result shows what was saved rather than
        // what is held in memory.
        for (ImageDetails details : new TableExcludeScanImageList(context).getDataForExcludeScan()) paths.add(details.getImage());
        return paths;
    }

    @Test
    public void sortReordersThePhotosOfEverySet() throws Exception {
        // A third red photo joins the set; appending 100 zero bytes makes its file the largest
        // while the picture stays red.
        String bigger = TestMedia.addPhoto(folder.getRoot(), "red3.png", Color.RED);
        // Trailing bytes make the same picture a larger file.
        java.nio.file.Files.write(new File(bigger).toPath(), new byte[100], java.nio.file.StandardOpenOption.APPEND);
        // The modification times give red2 (1000 s) < bigger (2000 s) < red1 (3000 s), so date
        // ascending must yield red2, bigger, red1.
        new File(red1).setLastModified(3000_000L);
        new File(red2).setLastModified(1000_000L);
        new File(bigger).setLastModified(2000_000L);
        DuplicateImageListActivity activity = open();

        menu(activity, R.id.menu_sort);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSizeDescending).performClick();
        // Only the first place is checked, because red1 and red2 have the same size and may come
        // in either order.
        assertEquals(bigger, paths(AppManager.getLstGroupOfSimilarDuplicate()).get(0));
        menu(activity, R.id.menu_sort);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDateAscending).performClick();
        assertEquals(List.of(red2, bigger, red1), paths(AppManager.getLstGroupOfSimilarDuplicate()));
    }

    @Test
    public void previewDeletesAPhotoAndTheListDropsIt() {
        DuplicateImageListActivity activity = open();
        // Expand on the second photo must open PreviewActivity at page 1.
        photos(sets(activity, R.id.rvSimilarImages), 0).getChildAt(1).findViewById(R.id.ivExpand).performClick();
        PreviewActivity preview = ScreensTest.next(activity, PreviewActivity.class);
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.viewPager)).getCurrentItem());

        // Deleting from the preview removes the file directly, and the pager drops to one page.
        preview.findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPossitiveButton).performClick();
        assertFalse(new File(red2).exists());
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.viewPager)).getAdapter().getCount());

        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        // Robolectric does not pass results between activities built separately, so the preview's
        // result code and intent are delivered to the listing by hand; the listing must then keep
        // only red1.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(List.of(red1), paths(AppManager.getLstGroupOfSimilarDuplicate()));
    }

    @Test
    public void backLeavesOrGoesToMainWhenOpenedFromTheScanNotification() {
        DuplicateImageListActivity activity = open();
        // Opened normally, back just finishes; opened with IS_FROM_NOTIFICATION set, back starts
        // MainActivity instead.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), DuplicateImageListActivity.class)
                .putExtra("IS_FROM_NOTIFICATION", true);
        activity = Robolectric.buildActivity(DuplicateImageListActivity.class, fromNotification).setup().get();
        activity.onBackPressed();
        ScreensTest.next(activity, MainActivity.class);
    }

    @Test
    public void noDuplicatesShowEachTabsEmptyTextAndTheResultNotification() {
        // With red2 gone no pair remains; the stored matching level of 10 must show up as
        // AppManager.COUNT_SEG_1TO8 being 32.
        new File(red2).delete();
        TestMedia.images.remove(red2);
        AppManager.setSelectedMatchingLevel(RuntimeEnvironment.getApplication(), 10);
        DuplicateImageListActivity activity = open();

        assertEquals("the stored matching level", 32, AppManager.COUNT_SEG_1TO8);
        List<String> shown = texts(activity.findViewById(R.id.vpDupImages), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.no_similar_image_available)));
        // The scan result is posted as notification id 1, carrying the no-duplicate text.
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(activity.getString(R.string.no_duplicate_found),
                shadowOf(shadowOf(notifications).getNotification(1)).getContentText());
    }

    @Test
    public void rescanIsRefusedWhileAScanRuns() {
        DuplicateImageListActivity activity = open();
        // Setting the exact scan flag by hand makes the listing act as if a scan were running, so
        // rescan is refused with a toast and the stored similar set stays as it was.
        AppManager.SCANNING_EXACT_FLAG = true;
        menu(activity, R.id.menu_rescan);
        assertEquals(activity.getString(R.string.please_wait_execution_complete), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(red1, red2), paths(new TableSimilarDuplicateImageList(activity).getGroupListWithImage()));
    }
}
