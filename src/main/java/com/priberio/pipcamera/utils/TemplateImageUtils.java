package com.priberio.pipcamera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.priberio.pipcamera.model.TemplateItem;
import com.priberio.pipcamera.template.PhotoItem;

import java.util.ArrayList;

public class TemplateImageUtils {

    /**
     * Returns new templates on every call, since callers write photo paths into their slots.
     */
    public static ArrayList<TemplateItem> loadTemplates() {
        ArrayList<TemplateItem> templates = new ArrayList<>();
        templates.add(new TemplateItem(new PhotoItem(0, 0, 1, 1)));
        // Picture in picture: a photo over a corner of another.
        templates.add(new TemplateItem(new PhotoItem(0, 0, 1, 1), new PhotoItem(0.55f, 0.55f, 0.95f, 0.95f)));
        templates.add(new TemplateItem(new PhotoItem(0, 0, 0.5f, 1), new PhotoItem(0.5f, 0, 1, 1)));
        templates.add(new TemplateItem(new PhotoItem(0, 0, 1, 0.5f), new PhotoItem(0, 0.5f, 1, 1)));
        templates.add(new TemplateItem(new PhotoItem(0, 0, 1, 0.5f), new PhotoItem(0, 0.5f, 0.5f, 1),
                new PhotoItem(0.5f, 0.5f, 1, 1)));
        return templates;
    }

    /**
     * Decodes the photo at path, shrunk by a power of two while its shorter side stays above size.
     */
    public static Bitmap decodeBitmap(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
