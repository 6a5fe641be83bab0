/*
 * One named album; the photo vector is returned directly and filled by DeviceImageManager.
 */
package com.priberio.pipcamera.model;

import java.util.Vector;

/**
 * A device album; its cover is its first photo.
 */
public class PhoneAlbum {
    private String name;
    private Vector<PhonePhoto> albumPhotos = new Vector<>();

    public PhoneAlbum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCoverUri() {
        // Null for an empty album; otherwise the first photo added, which is the newest when
        // getPhoneAlbums fills the album.
        return albumPhotos.isEmpty() ? null : albumPhotos.get(0).getPhotoUri();
    }

    public Vector<PhonePhoto> getAlbumPhotos() {
        return albumPhotos;
    }
}
