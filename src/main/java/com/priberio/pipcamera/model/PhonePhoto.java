/*
 * Holds one photo's location, filled from the media store DATA column.
 */
package com.priberio.pipcamera.model;

public class PhonePhoto {
    private String photoUri;

    public PhonePhoto(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getPhotoUri() {
        return photoUri;
    }
}
