/*
 * Drives PickImageActivity as a user would under Robolectric: photos are registered with
 * MediaProvider, the activity is launched, and helpers tap gallery and preview items, pick an
 * album and press buttons before the counters, toasts and started intent are checked. open must
 * come first in each test, because every other helper reads the activity it sets.
 */
package com.priberio.pipcamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PickImageActivityTest {
    private PickImageActivity activity;

    /** Opens the picker as the template list does for its third template, which has two slots. */
    private void open(String[]... photos) {
        // Photos are registered before building, since setup() runs the activity's lifecycle and
        // the empty-device toast already shows when open returns.
        MediaProvider.register(photos);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickImageActivity.class)
                .putExtra(PickImageActivity.EXTRA_IMAGE_COUNT, 2)
                .putExtra(PickImageActivity.EXTRA_SELECTED_TEMPLATE_INDEX, 2);
        activity = Robolectric.buildActivity(PickImageActivity.class, intent).setup().get();
    }

    private void tap(int recycler, int position) {
        // Advances the main clock 50 ms so pending layout and posted work run; findViewByPosition
        // gives null for a position not yet laid out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        RecyclerView view = activity.findViewById(recycler);
        View child = view.getLayoutManager().findViewByPosition(position);
        // Preview items take a plain click; gallery items are reached through the list's touch
        // dispatch, with a down and up pair 1 px inside the child's top-left corner.
        if (recycler == R.id.recyclerGalleryPreView) {
            child.performClick();
            return;
        }
        touch(view, child.getX() + 1, child.getY() + 1);
    }

    private static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Clicks a bound control; its listener takes one click per turn of the main loop. */
    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void picksPhotosAndSendsThemToTheTemplate() {
        open(new String[]{"/p/a.jpg", "Camera"}, new String[]{"/p/b.jpg", "Camera"}, new String[]{"/p/c.jpg", "Download"});
        MaterialSpinner albums = activity.findViewById(R.id.spnAlbum);
        assertEquals(Arrays.asList("All photos", "Camera", "Download"), albums.getItems());
        assertEquals("3 photos", text(R.id.tvCount));

        // Tapping c.jpg twice fills both slots with it, so a.jpg is then refused.
        tap(R.id.recyclerGallery, 2);
        tap(R.id.recyclerGallery, 2);
        assertEquals("2", text(R.id.tvImageCount));
        tap(R.id.recyclerGallery, 0);
        assertEquals("Maximum image picker are 2 photos", ShadowToast.getTextOfLatestToast());

        // Removing one pick through the preview leaves one of two slots filled, and sending is
        // refused.
        tap(R.id.recyclerGalleryPreView, 0);
        assertEquals("1", text(R.id.tvImageCount));
        click(R.id.relativeSent);
        assertEquals("You must pick 2 photos", ShadowToast.getTextOfLatestToast());

        // The Camera album, still showing the pick made in All photos.
        touch(albums, 1, 1);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, 0, 0);
        // Touching the spinner opened its popup, and item 0 of that list is Camera, which holds
        // a.jpg and b.jpg.
        assertEquals("2 photos", text(R.id.tvCount));
        tap(R.id.recyclerGallery, 0);
        click(R.id.relativeSent);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The kept pick c.jpg comes before the new a.jpg, and the picker opened for template index
        // 2 passes 1 on.
        assertEquals(Arrays.asList("/p/c.jpg", "/p/a.jpg"), detail.getStringArrayListExtra(PickImageActivity.EXTRA_IMAGE_PATHS));
        assertEquals(2, detail.getIntExtra(PickImageActivity.EXTRA_IMAGE_IN_TEMPLATE_COUNT, 0));
        assertEquals(1, detail.getIntExtra(PickImageActivity.EXTRA_SELECTED_TEMPLATE_INDEX, 0));

        click(R.id.imgDeleteAll);
        assertEquals("0", text(R.id.tvImageCount));
        assertEquals(View.GONE, activity.findViewById(R.id.relativeSent).getVisibility());
        click(R.id.imgBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saysWhenDeviceHasNoPhoto() {
        open();
        assertEquals("Your device has no photo", ShadowToast.getTextOfLatestToast());
    }
}
