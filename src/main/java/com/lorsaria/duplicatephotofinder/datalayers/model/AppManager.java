/*
 * Keeps scan state as static fields shared by every caller: progress text and counts, scan flags,
 * result groups with their duplicate totals, and the similarity thresholds. It also provides
 * helpers for colour channels, file metadata, size text and per-group sorting. setMatchingLevel
 * writes the four thresholds, which rgbCompare reads each time it runs, so a level takes effect
 * only for comparisons made after that call. Until then the thresholds keep their initial level 4
 * values. The level the user picked is stored in AppPref, and reading it with
 * getSelectedMatchingLevel does not by itself change the thresholds.
 */
package com.lorsaria.duplicatephotofinder.datalayers.model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;

import app.photo.finder.utils.log.AppLogger;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class AppManager {
    /**
     * No method in this class writes the progress, count or scan flag fields, so their values come
     * only from outside code.
     */
    public static String progressText = "";
    public static String exact_progressText = "";
    public static String exact_progressText_video = "";
    public static int scanCount;
    public static int totalCount;

    public static int selectedCount;
    public static int exact_scanCount;
    public static int exact_scanCount_video;
    public static int exact_totalCount;
    public static int exact_totalCount_video;

    /**
     * Similarity thresholds read by segmentsComparison and rgbCompare. setMatchingLevel
     * overwrites them, and these initial values equal the level 4 settings.
     */
    public static int RGB_1TO8 = 10;
    public static int RGB_9 = 45;
    public static int COUNT_SEG_1TO8 = 18;
    public static int COUNT_SEG_9 = 23;
    public static boolean isSCAN_ONE_TIME_EXACT = false;
    public static boolean isSCAN_ONE_TIME_EXACT_VIDEO = false;
    public static boolean isSCAN_ONE_TIME_SIMILAR = false;
    public static boolean SCANNING_EXACT_FLAG = false;
    public static boolean isNotifyAnim = false;

    public static boolean SCANNING_SIMILAR_FLAG = false;
    public static boolean SCANNING_EXACT_FLAG_VIDEO = false;
    /**
     * Each result list stays null until its setter is called. Getters return the stored reference
     * itself, so every caller sees and changes the same list.
     */
    private static List<GroupModel> lstGroupOfExactDuplicate;
    private static List<GroupModel> lstGroupOfExactDuplicate_video;
    private static List<GroupModel> lstGroupOfSimilarDuplicate;
    private static List<GroupModel> lstGroupOfSimilarDuplicate_video;
    private static int ExactTotalDuplicates;
    private static int ExactTotalDuplicatesVideo;
    private static int SimilarTotalDuplicates;
    private static int SimilarTotalDuplicatesVideo;

    /**
     * Splits a packed colour int into red, green and blue values from 0 to 255, and alpha is
     * dropped. For example, 0xFF102030 gives red 16, green 32 and blue 48.
     */
    public static RgbObject getRgbObject(int colorDec) {
        RgbObject rgbObject = new RgbObject();

        rgbObject.setRed(getRedColor(colorDec));
        rgbObject.setGreen(getGreenColor(colorDec));
        rgbObject.setBlue(getBlueColor(colorDec));

        return rgbObject;
    }

    public static int getRedColor(int colorDec) {
        return Color.red(colorDec);
    }

    private static int getGreenColor(int colorDec) {
        return Color.green(colorDec);
    }

    public static int getBlueColor(int colorDec) {
        return Color.blue(colorDec);
    }

    /**
     * With inJustDecodeBounds set, decodeFile reads only the image header and fills outWidth and
     * outHeight without allocating pixels. No bitmap is returned or kept.
     */
    public static String getImageResolution(String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        return options.outWidth + " x " + options.outHeight;
    }


    /**
     * File.length returns 0 for a path that does not exist instead of throwing. In the same way,
     * lastModified below returns 0 for a missing file.
     */
    public static long getFileSize(String filePath) {
        File file = new File(filePath);
        return file.length();
    }

    public static long getDateAndTime(String filePath) {

        File file = new File(filePath);
        return file.lastModified();
    }


    /**
     * Uses binary units. For example, 1,572,864 bytes is at least 1,048,576 (1 MB) but below the
     * GB bound, so the result is 1572864 / 1048576 = "1.50 MB". Anything below 1 MB, including 0,
     * is shown in KB. A size of 1 TB or more matches no branch, so the initial value of
     * sizeAddUnit is returned. DecimalFormat uses the default locale's decimal separator.
     */
    public static String getSize(long sizeOfImage) {
        DecimalFormat df = new DecimalFormat("0.00");
        String sizeAddUnit = "";
        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;
        if (sizeOfImage < sizeMb)
            sizeAddUnit = df.format(sizeOfImage / sizeKb) + " KB";

        else if (sizeOfImage < sizeGb)
            sizeAddUnit = df.format(sizeOfImage / sizeMb) + " MB";
        else if (sizeOfImage < sizeTerra)
            sizeAddUnit = df.format(sizeOfImage / sizeGb) + " GB";

        return sizeAddUnit;
    }

    /**
     * Sorts each group's image list in place and sets the same list back, so the order of the
     * groups themselves does not change. A null outer list is returned unchanged, and otherwise
     * the same list object that was passed in is returned.
     */
    public static List<GroupModel> sortByDateAscending(List<GroupModel> listGroup) {
        if (listGroup != null)
            for (int i = 0; i < listGroup.size(); i++) {
                List<ImageDetails> images = listGroup.get(i).getIndividualGrpOfDupes();
                images = sortByDateAscendingImages(images);
                listGroup.get(i).setIndividualGrpOfDupes(images);
            }
        return listGroup;
    }

    /**
     * Collections.sort is stable, so images with equal timestamps keep their earlier relative
     * order. The list is reordered in place and also returned.
     */
    public static List<ImageDetails> sortByDateAscendingImages(List<ImageDetails> images) {
        Collections.sort(images, new CompareDateAscending());
        return images;
    }

    /**
     * Same per-group, in-place pattern as sortByDateAscending, using CompareDateDescending.
     */
    public static List<GroupModel> sortByDateDescending(List<GroupModel> listGroup) {
        if (listGroup != null)
            for (int i = 0; i < listGroup.size(); i++) {
                List<ImageDetails> images = listGroup.get(i).getIndividualGrpOfDupes();
                images = sortByDateDescendingImages(images);
                listGroup.get(i).setIndividualGrpOfDupes(images);
            }
        return listGroup;
    }

    public static List<ImageDetails> sortByDateDescendingImages(List<ImageDetails> images) {
        Collections.sort(images, new CompareDateDescending());
        return images;
    }

    /**
     * Same per-group, in-place pattern as sortByDateAscending, using CompareSizeAscending.
     */
    public static List<GroupModel> sortBySizeAscending(List<GroupModel> listGroup) {
        if (listGroup != null)
            for (int i = 0; i < listGroup.size(); i++) {
                List<ImageDetails> images = listGroup.get(i).getIndividualGrpOfDupes();
                images = sortBySizeAscendingImages(images);
                listGroup.get(i).setIndividualGrpOfDupes(images);
            }
        return listGroup;
    }

    public static List<ImageDetails> sortBySizeAscendingImages(List<ImageDetails> images) {
        Collections.sort(images, new CompareSizeAscending());
        return images;
    }

    /**
     * Same per-group, in-place pattern as sortByDateAscending, using CompareSizeDescending.
     */
    public static List<GroupModel> sortBySizeDescending(List<GroupModel> listGroup) {
        if (listGroup != null)
            for (int i = 0; i < listGroup.size(); i++) {
                List<ImageDetails> images = listGroup.get(i).getIndividualGrpOfDupes();
                images = sortBySizeDescendingImages(images);
                listGroup.get(i).setIndividualGrpOfDupes(images);
            }
        return listGroup;
    }

    public static List<ImageDetails> sortBySizeDescendingImages(List<ImageDetails> images) {
        Collections.sort(images, new CompareSizeDescending());
        return images;
    }

    /**
     * Accepts rgbValue2 when it lies in the window (rgbValue1 - range, rgbValue1 + range], open on
     * the low side and closed on the high side. With rgbValue1 = 100 and range = 10, values 91 to
     * 110 pass and 90 fails. Because the window is uneven, swapping the two values can change the
     * result at the edges.
     */
    public static boolean compareRgbColors(int rgbValue1, int rgbValue2, int range) {
        return (rgbValue2 <= rgbValue1 + range) && (rgbValue1 - range < rgbValue2);
    }

    /**
     * Loops from 0 to sizeSegment inclusive, so sizeSegment is the last index, not a count, and
     * both lists need at least sizeSegment + 1 entries. A position counts only when all three
     * channels fall within range. The segment passes when the number of matching positions reaches
     * countOfColours.
     */
    public static boolean segmentsComparison(List<RgbObject> segment1, List<RgbObject> segment2, int countOfColours, int sizeSegment, int range) {
        int count = 0;
        for (int i = 0; i <= sizeSegment; i++) {
            RgbObject singleRgbColor1 = segment1.get(i);
            RgbObject singleRgbColor2 = segment2.get(i);
            boolean comparedR = compareRgbColors(singleRgbColor1.getRed(), singleRgbColor2.getRed(), range);
            boolean comparedG = compareRgbColors(singleRgbColor1.getGreen(), singleRgbColor2.getGreen(), range);
            boolean comparedB = compareRgbColors(singleRgbColor1.getBlue(), singleRgbColor2.getBlue(), range);
            if (comparedR && comparedG && comparedB)
                count++;
        }
        if (count >= countOfColours)
            return true;
        else return false;
    }

    /**
     * Each list needs at least 113 colour samples in the same order. subList gives views of the
     * original lists without copying them.
     */
    public static boolean rgbCompare(List<RgbObject> rgbListOfImage1, List<RgbObject> rgbListOfImage2) {

        // first 32 entries are segments 1 to 8, the remaining 81 are segment 9
        List<RgbObject> part1_seg1to8 = rgbListOfImage1.subList(0, 32);
        List<RgbObject> part1_seg9 = rgbListOfImage1.subList(32, 113);
        List<RgbObject> part2_seg1to8 = rgbListOfImage2.subList(0, 32);
        List<RgbObject> part2_seg9 = rgbListOfImage2.subList(32, 113);

        // The first 32 entries use last index 31. With the initial thresholds, at least 18 of the
        // 32 must match with each channel within 10. The remaining 81 entries use last index 80
        // and need 23 matches within 45. At level 10, all 32 and all 81 must match.
        boolean flag1to8 = segmentsComparison(part1_seg1to8, part2_seg1to8, COUNT_SEG_1TO8, 31, RGB_1TO8);
        boolean flag9 = segmentsComparison(part1_seg9, part2_seg9, COUNT_SEG_9, 80, RGB_9);

        // The images count as similar only when both parts pass on their own. A strong match in
        // one part cannot make up for a miss in the other.
        if (flag1to8 && flag9)
            return true;
        else return false;
    }

    /**
     * Stores the level under the key that getSelectedMatchingLevel reads.
     */
    public static void setSelectedMatchingLevel(Context context, int level) {
        AppPref.getInstance(context).setValue(AppPref.PREF_MATCHING_LEVEL, level);
    }

    /**
     * Returns 5 when no level has been stored yet. Note that this differs from the level 4
     * thresholds the fields start with.
     */
    public static int getSelectedMatchingLevel(Context context) {
        return AppPref.getInstance(context).getValue(AppPref.PREF_MATCHING_LEVEL, 5);
    }

    /**
     * From level 1 to 9, the required match counts rise while the channel tolerances stay at 10
     * and 45. Level 10 widens the tolerances to 15 and 70 but requires every entry (32 and 81) to
     * match. Any value outside 1 to 10 matches no case and leaves the current thresholds
     * unchanged.
     */
    public static void setMatchingLevel(int level) {

        switch (level) {
            case 10:
                AppLogger.log("error", "Percentage : 100%");
                RGB_1TO8 = 15;
                RGB_9 = 70;
                COUNT_SEG_1TO8 = 32;
                COUNT_SEG_9 = 81;
                break;

            case 9:
                AppLogger.log("error", "Percentage : 90%");
                RGB_1TO8 = 10;
                RGB_9 = 45;
                COUNT_SEG_1TO8 = 30;
                COUNT_SEG_9 = 75;
                break;

            case 8:
                AppLogger.log("error", "Percentage : 80%");
                RGB_1TO8 = 10;
                RGB_9 = 45;
                COUNT_SEG_1TO8 = 28;
                COUNT_SEG_9 = 70;
                break;

            case 7:
                AppLogger.log("error", "Percentage : 70%");
                RGB_1TO8 = 10;
                RGB_9 = 45;
                COUNT_SEG_1TO8 = 26;
                COUNT_SEG_9 = 68;
                break;

            case 6:
                AppLogger.log("error", "Percentage : 60%");
                RGB_1TO8 = 10;
                RGB_9 = 45;
                COUNT_SEG_1TO8 = 25;
                COUNT_SEG_9 = 65;
                break;

            // Moving from level 5 to 6 raises the required counts from 19/24 to 25/65, the biggest
            // step in the table.
            case 5:
                AppLogger.log("error", "Percentage : 50%");
                RGB_1TO8 = 10;
                RGB_9 = 45;
                COUNT_SEG_1TO8 = 19;
                COUNT_SEG_9 = 24;
                break;

            case 4:
                AppLogger.log("error", "Percentage : 40%");
                RGB_1TO8 = 10;
                RGB_9 = 45;
                COUNT_SEG_1TO8 = 18;
                COUNT_SEG_9 = 23;
                break;

            case 3:
                AppLogger.log("error", "Percentage : 30%");
                RGB_1TO8 = 10;
                RGB_9 = 45;
                COUNT_SEG_1TO8 = 17;
                COUNT_SEG_9 = 22;

                break;

            case 2:
                AppLogger.log("error", "Percentage : 20%");
                RGB_1TO8 = 10;
                RGB_9 = 45;
                COUNT_SEG_1TO8 = 16;
                COUNT_SEG_9 = 21;

                break;

            case 1:
                AppLogger.log("error", "Percentage : 10%");
                RGB_1TO8 = 10;
                RGB_9 = 45;
                COUNT_SEG_1TO8 = 15;
                COUNT_SEG_9 = 20;

                break;


        }


    }

    public static List<GroupModel> getLstGroupOfExactDuplicate() {
        return lstGroupOfExactDuplicate;
    }

    public static void setLstGroupOfExactDuplicate(List<GroupModel> lstGroupOfExactDuplicate) {
        AppManager.lstGroupOfExactDuplicate = lstGroupOfExactDuplicate;
    }

    public static List<GroupModel> getLstGroupOfSimilarDuplicate() {
        return lstGroupOfSimilarDuplicate;
    }

    public static void setLstGroupOfSimilarDuplicate(List<GroupModel> lstGroupOfSimilarDuplicate) {
        AppManager.lstGroupOfSimilarDuplicate = lstGroupOfSimilarDuplicate;
    }

    public static int getExactTotalDuplicates() {
        return ExactTotalDuplicates;
    }

    public static void setExactTotalDuplicates(int exactTotalDuplicates) {
        ExactTotalDuplicates = exactTotalDuplicates;
    }

    public static int getExactTotalDuplicatesVideo() {
        return ExactTotalDuplicatesVideo;
    }

    public static void setExactTotalDuplicatesVideo(int exactTotalDuplicatesVideo) {
        ExactTotalDuplicatesVideo = exactTotalDuplicatesVideo;
    }

    public static int getSimilarTotalDuplicates() {
        return SimilarTotalDuplicates;
    }

    public static void setSimilarTotalDuplicates(int similarTotalDuplicates) {
        SimilarTotalDuplicates = similarTotalDuplicates;
    }

    public static int getSimilarTotalDuplicatesVideo() {
        return SimilarTotalDuplicatesVideo;
    }

    public static void setSimilarTotalDuplicatesVideo(int similarTotalDuplicatesVideo) {
        SimilarTotalDuplicatesVideo = similarTotalDuplicatesVideo;
    }

    public static List<GroupModel> getLstGroupOfExactDuplicateVideo() {
        return lstGroupOfExactDuplicate_video;
    }

    public static void setLstGroupOfExactDuplicateVideo(List<GroupModel> lstGroupOfExactDuplicate_video) {
        AppManager.lstGroupOfExactDuplicate_video = lstGroupOfExactDuplicate_video;
    }

    public static List<GroupModel> getLstGroupOfSimilarDuplicateVideo() {
        return lstGroupOfSimilarDuplicate_video;
    }

    public static void setLstGroupOfSimilarDuplicateVideo(List<GroupModel> lstGroupOfSimilarDuplicate_video) {
        AppManager.lstGroupOfSimilarDuplicate_video = lstGroupOfSimilarDuplicate_video;
    }

    /**
     * The dates are built with the arguments swapped, so later timestamps sort first.
     */
    static class CompareDateDescending implements Comparator<ImageDetails> {

        @Override
        public int compare(ImageDetails l1, ImageDetails l2) {
            Date date1 = new Date(l2.getDateAndTime());
            Date date2 = new Date(l1.getDateAndTime());
            return date1.compareTo(date2);
        }
    }

    static class CompareSizeAscending implements Comparator<ImageDetails> {

        @Override
        public int compare(ImageDetails l1, ImageDetails l2) {

            // Long.compareTo returns the sign directly, which avoids the overflow that subtracting
            // two large long sizes and casting to int could cause.
            return Long.valueOf(l1.getImageSize()).compareTo(l2.getImageSize());
        }
    }

    static class CompareSizeDescending implements Comparator<ImageDetails> {

        @Override
        public int compare(ImageDetails l1, ImageDetails l2) {
            return Long.valueOf(l2.getImageSize()).compareTo(l1.getImageSize());
        }
    }

    /**
     * Wrapping the timestamps in Date compares their millisecond values, so earlier files sort
     * first, exactly as comparing the raw longs would.
     */
    static class CompareDateAscending implements Comparator<ImageDetails> {

        @Override
        public int compare(ImageDetails l1, ImageDetails l2) {
            Date date1 = new Date(l1.getDateAndTime());
            Date date2 = new Date(l2.getDateAndTime());
            return date1.compareTo(date2);
        }
    }

}
