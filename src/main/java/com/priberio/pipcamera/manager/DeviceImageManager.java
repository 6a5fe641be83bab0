/*
 * Queries the media store synchronously on the caller's thread and groups image paths into albums,
 * then hands the result to an OnPhoneImagesObtained listener. Each photo object is shared between
 * the combined album and its bucket album.
 */
package com.priberio.pipcamera.manager;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.priberio.pipcamera.listerner.OnPhoneImagesObtained;
import com.priberio.pipcamera.model.PhoneAlbum;
import com.priberio.pipcamera.model.PhonePhoto;

import java.util.HashMap;
import java.util.Vector;

public class DeviceImageManager {

    /**
     * Reads the device's photos, newest first. The first album holds them all, then one album per
     * bucket in order of first appearance.
     */
    public static void getPhoneAlbums(Context context, OnPhoneImagesObtained listener) {
        // getString(0) and getString(1) below depend on this column order.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Vector<PhoneAlbum> albums = new Vector<>();
        albums.add(new PhoneAlbum("All photos"));
        // Maps each bucket name to its album so that repeated names reuse it; a null name is also
        // a valid HashMap key.
        HashMap<String, PhoneAlbum> buckets = new HashMap<>();
        // Sorting newest first makes each album's first photo, which PhoneAlbum uses as its cover,
        // the newest one. try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                listener.onError();
                return;
            }
            while (cursor.moveToNext()) {
                PhonePhoto photo = new PhonePhoto(cursor.getString(0));
                String bucket = cursor.getString(1);
                PhoneAlbum album = buckets.get(bucket);
                if (album == null) {
                    album = new PhoneAlbum(bucket);
                    buckets.put(bucket, album);
                    // Example: rows (a, DCIM), (b, Camera), (c, DCIM) give All photos [a, b, c],
                    // DCIM [a, c] and Camera [b].
                    albums.add(album);
                }
                album.getAlbumPhotos().add(photo);
                albums.get(0).getAlbumPhotos().add(photo);
            }
        } catch (RuntimeException e) {
            listener.onError();
            return;
        }
        listener.onComplete(albums);
    }
}
