package com.lorsaria.duplicatephotofinder;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for tests: real files written under a folder, listed by a content
 * provider registered for the media authority, as Android lists them.
 */
public class TestMedia extends ContentProvider {
    static final List<String> images = new ArrayList<>();
    static final List<String> videos = new ArrayList<>();

    public static void register() {
        images.clear();
        videos.clear();
        Robolectric.buildContentProvider(TestMedia.class).create("media");
    }

    /** Writes a file with the given bytes and lists it as an image, or as a video. */
    public static String add(File folder, String name, byte[] content, boolean video) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        (video ? videos : images).add(file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "bucket_display_name"});
        List<String> all = new ArrayList<>();
        String path = uri.getPath();
        if (!path.contains("/video/")) all.addAll(images);
        if (!path.contains("/images/")) all.addAll(videos);
        for (String file : all) {
            if (selectionArgs == null || selectionArgs[0].equals(file)) {
                int id = images.contains(file) ? images.indexOf(file) + 1 : 1001 + videos.indexOf(file);
                cursor.addRow(new Object[]{id, file, "test"});
            }
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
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
