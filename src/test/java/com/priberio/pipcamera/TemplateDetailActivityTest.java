/*
 * Builds two solid-colour PNG photos, launches TemplateDetailActivity with the extras the picker
 * sends for a side-by-side two-slot template, presses save and decodes the one picture written to
 * the app's Pictures folder to check that each photo landed in its half. Native graphics mode is
 * needed so bitmaps carry real pixels through encoding and decoding.
 */
package com.priberio.pipcamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateDetailActivityTest {

    private static String photo(int color) throws Exception {
        File file = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and every pixel keeps exactly
            // this colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void assertColor(int expected, int actual) {
        // Compares only red, green and blue, each within 15, so lossy encoding or scaling of the
        // saved picture is tolerated; expected red 255,0,0 passes against 243,10,4 but fails
        // against 239,0,0.
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    @Test
    public void savesPhotosInTheirSlots() throws Exception {
        // The second two-slot template, photos side by side, as the picker sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateDetailActivity.class)
                .putExtra(PickImageActivity.EXTRA_IMAGE_IN_TEMPLATE_COUNT, 2)
                .putExtra(PickImageActivity.EXTRA_SELECTED_TEMPLATE_INDEX, 1)
                .putExtra(PickImageActivity.EXTRA_IMAGE_PATHS, new ArrayList<>(Arrays.asList(photo(Color.RED), photo(Color.BLUE))));
        TemplateDetailActivity activity = Robolectric.buildActivity(TemplateDetailActivity.class, intent).setup().get();
        activity.findViewById(R.id.save).performClick();
        File[] saved = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        int width = picture.getWidth(), height = picture.getHeight();
        // Samples the centres of the left and right halves; for an 800 by 400 picture that is
        // (200, 200) and (600, 200).
        assertColor(Color.RED, picture.getPixel(width / 4, height / 2));
        assertColor(Color.BLUE, picture.getPixel(width * 3 / 4, height / 2));

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
