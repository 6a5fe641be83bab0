/*
 * Registers a ContentProvider under the media store authority. It answers every query with the
 * rows last passed to register, in that order, whatever URI, selection or sort order is asked for.
 */
package com.priberio.pipcamera;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/** The device's photos for a test: rows of path and album, under the media authority. */
public class MediaProvider extends ContentProvider {
    /**
     * Static because Robolectric creates the provider instance itself; each register call replaces
     * the previous rows.
     */
    private static String[][] rows;

    static void register(String[]... photos) {
        rows = photos;
        // Must run before the code under test queries the media store.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Same column order as the projection that DeviceImageManager reads by index, so each row
        // is a path followed by an album name.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        for (String[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // True marks the provider as loaded; it holds no state to set up.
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
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
