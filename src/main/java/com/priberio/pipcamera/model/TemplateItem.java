/*
 * Holds a template's slots in constructor order, which is also the order in which they are drawn.
 */
package com.priberio.pipcamera.model;

import com.priberio.pipcamera.template.PhotoItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A template: the photo slots it holds.
 */
public class TemplateItem {
    private ArrayList<PhotoItem> photoItemList;

    public TemplateItem(PhotoItem... photoItems) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size.
        photoItemList = new ArrayList<>(Arrays.asList(photoItems));
    }

    public ArrayList<PhotoItem> getPhotoItemList() {
        return photoItemList;
    }
}
