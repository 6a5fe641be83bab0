package com.priberio.pipcamera.template;

import android.graphics.RectF;

/**
 * A slot of a template: its place as fractions of the picture, and the photo put in it.
 */
public class PhotoItem {
    public String imagePath;
    public RectF bound;

    public PhotoItem(float left, float top, float right, float bottom) {
        bound = new RectF(left, top, right, bottom);
    }
}
