/*
 * Keeps two static path lists: add fills them and query reads them back as cursor rows, so a scan
 * sees exactly the files a test wrote. register must run at the start of each test. It empties the
 * lists, attaches the provider under the media authority, and resets app singletons and flags,
 * some through reflection. call records the URIs of a delete request and answers with a pending
 * intent, while insert, delete and update do nothing.
 */
package com.lorsaria.duplicatephotofinder;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.photo.finder.utils.AppState;

/**
 * The device's media store for tests: real files written under a folder, listed by a content
 * provider registered for the media authority, as Android lists them.
 */
public class TestMedia extends ContentProvider {
    /**
     * The order matters: a file's position in these lists sets its row id in query.
     */
    public static final List<String> images = new ArrayList<>();
    public static final List<String> videos = new ArrayList<>();
    /** The items named by the last system delete request. */
    public static final List<Uri> deleteRequest = new ArrayList<>();

    /**
     * Registers the media store and clears what an earlier test left in the app's static state:
     * the sandbox keeps statics from test to test, the app's files do not stay.
     */
    public static void register() {
        images.clear();
        videos.clear();
        Robolectric.buildContentProvider(TestMedia.class).create("media");
        try {
            // Each pair names a class and one of its static fields. A missing class or field
            // throws, and the catch turns that into an IllegalStateException that fails the test.
            for (String[] field : new String[][]{{"com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref", "instance"},
                    {"com.lorsaria.duplicatephotofinder.datalayers.storage.DBHelper", "dbHelper"},
                    {"com.lorsaria.duplicatephotofinder.datalayers.storage.DBHelper", "writableDb"},
                    {"butterknife.internal.DebouncingOnClickListener", "enabled"},
                    {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"},
                    {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"},
                    {"com.lorsaria.duplicatephotofinder.datalayers.retrofit.RetrofitProvider", "adRetrofit"},
                    {"com.lorsaria.duplicatephotofinder.datalayers.retrofit.RetrofitProvider", "retrofit"},
                    {"com.lorsaria.duplicatephotofinder.datalayers.retrofit.RetrofitProvider", "consentRetrofit"}}) {
                Field f = Class.forName(field[0]).getDeclaredField(field[1]);
                f.setAccessible(true);
                // The fields are static, so the target object is null. A boolean field is set to
                // true, and every other field is set to null.
                f.set(null, f.getType() == boolean.class ? Boolean.TRUE : null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Chained assignment clears all three scan-running flags at once; the next two lines do
        // the same for the one-time flags and the counters.
        AppManager.SCANNING_EXACT_FLAG = AppManager.SCANNING_SIMILAR_FLAG = AppManager.SCANNING_EXACT_FLAG_VIDEO = false;
        AppManager.isSCAN_ONE_TIME_EXACT = AppManager.isSCAN_ONE_TIME_SIMILAR = AppManager.isSCAN_ONE_TIME_EXACT_VIDEO = false;
        AppManager.selectedCount = AppManager.scanCount = AppManager.exact_scanCount = AppManager.exact_scanCount_video = 0;
        AppState.adManager = null;
        AppState.adConfig = null;
        AppState.adInterstitial = null;
        AppState.consent = null;
    }

    /** Writes a file with the given bytes and lists it as an image, or as a video. */
    public static String add(File folder, String name, byte[] content, boolean video) throws IOException {
        File file = new File(folder, name);
        // try-with-resources closes the stream, so the file is complete before its path is listed.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        (video ? videos : images).add(file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /** Writes a photo of 800 x 800 pixels in one colour, large enough for the similar scan. */
    public static String addPhoto(File folder, String name, int color) throws IOException {
        // The bitmap is 800 by 800 and filled with one colour. PNG compression is lossless and
        // ignores the quality value, so two calls with the same colour write identical bytes.
        Bitmap bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return add(folder, name, png.toByteArray(), false);
    }

    /** Answers the system's delete request as the media provider does: with its confirmation. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // The list is cleared first, so it holds only the URIs of the latest request.
        deleteRequest.clear();
        ClipData items = extras.getParcelable("clip_data");
        for (int i = 0; i < items.getItemCount(); i++) deleteRequest.add(items.getItemAt(i).getUri());
        Bundle result = new Bundle();
        // The answer is an immutable PendingIntent under the key "result", with the method name as
        // its action and request code 0.
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                new Intent(method), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the id, file path and bucket name columns exist, so a query for any other column
        // finds none.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "bucket_display_name"});
        List<String> all = new ArrayList<>();
        String path = uri.getPath();
        if (!path.contains("/video/")) all.addAll(images);
        if (!path.contains("/images/")) all.addAll(videos);
        for (String file : all) {
            // The selection text is ignored. With no arguments every row is returned; otherwise
            // only the file equal to the first argument is returned.
            if (selectionArgs == null || selectionArgs[0].equals(file)) {
                // Images get ids from 1 by position and videos from 1001. For example, the second
                // image is id 2 and the first video is id 1001. A path listed in both lists takes
                // its image id.
                int id = images.contains(file) ? images.indexOf(file) + 1 : 1001 + videos.indexOf(file);
                cursor.addRow(new Object[]{id, file, "test"});
            }
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
