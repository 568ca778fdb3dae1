/*
 * Exercises the result and exclude tables, AppManager's sorting helpers and its colour comparison,
 * using Robolectric's database and bitmaps. Table rows are written through one object and read
 * back through a new one, so every read comes from storage. The sample builders draw 256 by 256
 * bitmaps and pass them to RgbValueImages. rgbCompare then judges two sample lists at the matching
 * level set just before it.
 */
package com.lorsaria.duplicatephotofinder.datalayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.model.RgbObject;
import com.lorsaria.duplicatephotofinder.datalayers.model.RgbValueImages;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExcludeScanVideoList;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableSimilarDuplicateImageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntBinaryOperator;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an item with a path, set tag, size and date. Delete calls pass 0 for size and date
     * and the row still goes, so those two fields take no part in the match.
     */
    static ImageDetails item(String path, int tag, long size, long date) {
        ImageDetails details = new ImageDetails();
        details.setImage(path);
        details.setImageItemGrpTag(tag);
        details.setImageSize(size);
        details.setDateAndTime(date);
        return details;
    }

    static List<String> paths(List<ImageDetails> items) {
        List<String> paths = new ArrayList<>();
        for (ImageDetails details : items) paths.add(details.getImage());
        return paths;
    }

    @Test
    public void resultTableRebuildsGroupsBySetTagAndCountsSurplusCopies() {
        TableSimilarDuplicateImageList table = new TableSimilarDuplicateImageList(context);
        // Two bulk inserts: set 1 with two items and set 2 with three; b3 is then deleted, which
        // leaves set 2 with two items.
        table.insertBulkData(List.of(item("/a1", 1, 10, 100), item("/a2", 1, 20, 200)));
        table.insertBulkData(List.of(item("/b1", 2, 5, 50), item("/b2", 2, 6, 60), item("/b3", 2, 7, 70)));
        table.deleteData(item("/b3", 2, 0, 0));

        List<GroupModel> groups = new TableSimilarDuplicateImageList(context).getGroupListWithImage();

        assertEquals(2, groups.size());
        assertEquals(List.of("/a1", "/a2"), paths(groups.get(0).getIndividualGrpOfDupes()));
        // The size and date of each item come back from storage as they were inserted.
        assertEquals(20, groups.get(0).getIndividualGrpOfDupes().get(1).getImageSize());
        assertEquals(200, groups.get(0).getIndividualGrpOfDupes().get(1).getDateAndTime());
        assertEquals(List.of("/b1", "/b2"), paths(groups.get(1).getIndividualGrpOfDupes()));
        // Each of the two sets has 2 items, and each counts 1, so the total is 2.
        assertEquals(2, AppManager.getSimilarTotalDuplicates());

        // The table is dropped and built again, so a later read finds no sets.
        table.deleteAndCreateTable();
        assertTrue(new TableSimilarDuplicateImageList(context).getGroupListWithImage().isEmpty());
    }

    @Test
    public void excludeListStoresAndRemovesPaths() {
        TableExcludeScanVideoList table = new TableExcludeScanVideoList(context);
        table.insertData(item("/v1", 0, 3, 4));
        table.insertData(item("/v2", 0, 5, 6));
        table.deleteData(item("/v1", 0, 0, 0));

        List<ImageDetails> excluded = new TableExcludeScanVideoList(context).getDataForExcludeScan();
        // Only v2 is left, and it keeps the size it was stored with.
        assertEquals(List.of("/v2"), paths(excluded));
        assertEquals(5, excluded.get(0).getImageSize());
    }

    @Test
    public void sortsEachSetBySizeAndDateBothWays() {
        GroupModel group = new GroupModel();
        // The sizes are 1, 9 and 5, and the dates are 300, 100 and 200.
        group.setIndividualGrpOfDupes(new ArrayList<>(List.of(
                item("/small-new", 1, 1, 300), item("/big-old", 1, 9, 100), item("/mid", 1, 5, 200))));
        List<GroupModel> groups = List.of(group);

        // Each set is sorted in place. By size ascending this gives 1, 5, 9; by date ascending it
        // gives 100, 200, 300.
        AppManager.sortBySizeAscending(groups);
        assertEquals(List.of("/small-new", "/mid", "/big-old"), paths(group.getIndividualGrpOfDupes()));
        AppManager.sortBySizeDescending(groups);
        assertEquals(List.of("/big-old", "/mid", "/small-new"), paths(group.getIndividualGrpOfDupes()));
        AppManager.sortByDateAscending(groups);
        assertEquals(List.of("/big-old", "/mid", "/small-new"), paths(group.getIndividualGrpOfDupes()));
        AppManager.sortByDateDescending(groups);
        assertEquals(List.of("/small-new", "/mid", "/big-old"), paths(group.getIndividualGrpOfDupes()));
    }

    /** The samples of a 256 x 256 image whose pixel colours colourAt gives. */
    static List<RgbObject> samples(IntBinaryOperator colourAt) {
        // Every one of the 65,536 pixels is set from colourAt before the bitmap is sampled.
        Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 256; x++)
            for (int y = 0; y < 256; y++)
                bitmap.setPixel(x, y, colourAt.applyAsInt(x, y));
        // Each bitmap gives 113 samples, as checked in the similarity test.
        return new RgbValueImages().getRgbValue(bitmap);
    }

    static List<RgbObject> samples(int left, int right) {
        // Columns x below 128 take the left colour and the rest take the right colour.
        return samples((x, y) -> x < 128 ? left : right);
    }

    /** An image of one colour with its centre cell, segment 9, in another. */
    static List<RgbObject> framed(int outer, int centre) {
        // The bounds 85 to 169 on both axes mark the middle third of the image.
        return samples((x, y) -> x >= 85 && x < 170 && y >= 85 && y < 170 ? centre : outer);
    }

    @Test
    public void similarityFollowsTheMatchingLevel() {
        List<RgbObject> image = samples(Color.RED, Color.BLUE);
        assertEquals(113, image.size());
        List<RgbObject> nearCopy = samples(Color.rgb(250, 5, 5), Color.rgb(0, 0, 250));
        List<RgbObject> unlike = samples(Color.GREEN, Color.YELLOW);
        List<RgbObject> halfLike = samples(Color.RED, Color.GREEN);

        // At level 1, an image that matches over half its area counts as similar, while one that
        // matches nowhere does not.
        AppManager.setMatchingLevel(1);
        assertTrue("half the image is enough at 10 %", AppManager.rgbCompare(image, halfLike));
        assertFalse(AppManager.rgbCompare(image, unlike));

        // At level 5, a copy that is a few units off in each channel still passes, but a half
        // match fails.
        AppManager.setMatchingLevel(5);
        assertTrue(AppManager.rgbCompare(image, nearCopy));
        assertFalse(AppManager.rgbCompare(image, halfLike));
        // The two centres differ by 30 in blue, and they still match at level 5.
        assertTrue("the centre has its own, wider range",
                AppManager.rgbCompare(framed(Color.RED, Color.BLUE), framed(Color.RED, Color.rgb(0, 0, 225))));
    }
}
