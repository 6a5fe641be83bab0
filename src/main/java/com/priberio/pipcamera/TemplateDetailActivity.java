/*
 * Composes the final picture from the intent's slot count, photo paths and template index. It
 * finds the template among those with that slot count and paints each photo into its slot on a
 * white 1024 by 1024 bitmap. The bitmap is shown in imgTemplate and left in mTemplateBitmap for
 * the inherited Save.
 */
package com.priberio.pipcamera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.widget.ImageView;

import com.priberio.pipcamera.model.TemplateItem;
import com.priberio.pipcamera.template.PhotoItem;
import com.priberio.pipcamera.utils.TemplateImageUtils;

import java.util.ArrayList;

/**
 * Draws the picked photos into the slots of the chosen template.
 */
public class TemplateDetailActivity extends BaseTemplateDetailActivity {
    /**
     * Side of the square output in pixels; slot fractions are scaled by it and photos are decoded
     * near it.
     */
    private static final int SIZE = 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the default 0 no template matches, and the list lookup below throws.
        int count = getIntent().getIntExtra(PickImageActivity.EXTRA_IMAGE_IN_TEMPLATE_COUNT, 0);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(PickImageActivity.EXTRA_IMAGE_PATHS);
        // The index counts only the templates with this many slots.
        ArrayList<TemplateItem> templates = new ArrayList<>();
        for (TemplateItem item : TemplateImageUtils.loadTemplates()) {
            if (item.getPhotoItemList().size() == count) {
                templates.add(item);
            }
        }
        // Example: a count of 2 keeps three of the five templates, so index 0 is the
        // picture-in-picture one, 1 the side-by-side halves and 2 the stacked halves.
        ArrayList<PhotoItem> slots = templates.get(getIntent().getIntExtra(PickImageActivity.EXTRA_SELECTED_TEMPLATE_INDEX, 0)).getPhotoItemList();

        // A mutable ARGB_8888 bitmap; the white fill shows wherever no slot covers it.
        mTemplateBitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mTemplateBitmap);
        canvas.drawColor(Color.WHITE);
        Paint empty = new Paint();
        empty.setColor(Color.LTGRAY);
        // Slots are drawn in list order, so a later slot paints over an earlier one and the
        // picture-in-picture corner lands on top of the full-frame photo. paths must hold at least
        // one entry per slot.
        for (int i = 0; i < slots.size(); i++) {
            RectF bound = slots.get(i).bound;
            // Fractions become pixels: the corner slot from 0.55 to 0.95 maps to 563.2 to 972.8 on
            // each axis.
            RectF rect = new RectF(bound.left * SIZE, bound.top * SIZE, bound.right * SIZE, bound.bottom * SIZE);
            // An empty or unreadable path leaves the slot plain.
            Bitmap photo = TemplateImageUtils.decodeBitmap(paths.get(i), SIZE);
            if (photo != null) {
                // A null source rectangle stretches the whole photo into the slot without keeping
                // its aspect ratio.
                canvas.drawBitmap(photo, null, rect, null);
            } else {
                canvas.drawRect(rect, empty);
            }
        }
        ((ImageView) findViewById(R.id.imgTemplate)).setImageBitmap(mTemplateBitmap);
    }
}
