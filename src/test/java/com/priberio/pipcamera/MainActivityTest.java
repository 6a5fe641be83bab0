/*
 * Robolectric tests that drive the home screen through its three entries. The template entry leads
 * to the picker, the gallery entry goes through permission and pick to the photo editor, and the
 * camera entry goes through TedPermission, capture and the editor's save. Host apps are registered
 * in the shadow package manager and MediaProvider answers media queries, so every intent resolves
 * inside the test.
 */
package com.priberio.pipcamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity;
import com.gun0912.tedpermission.TedPermission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * Native graphics mode makes Bitmap.compress write real JPEG bytes, which the camera test needs
 * for a non-empty saved file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        // setup drives create, start and resume, so the views exist before each test.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadow = shadowOf(activity);
    }

    /** Lets the device answer intents with this action, as a host app would. */
    private void installApp(IntentFilter filter) throws Exception {
        // Implicit intents started with startActivity carry the default category, so a filter
        // without it would not match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName app = new ComponentName("com.host", "com.host.App");
        // The component is added first because a filter can only be attached to a registered
        // activity.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** The view that the activity set as its content. */
    private static View content(Activity screen) {
        // android.R.id.content is the frame that setContentView fills; its first child is the
        // activity's own view.
        return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void homeShowsEntriesAndNoAd() {
        assertNotNull(activity.findViewById(R.id.pip));
        assertNotNull(activity.findViewById(R.id.editor));
        assertNotNull(activity.findViewById(R.id.camera));
        // The ad frame must stay empty after setup, since loadNativeAds adds a view only once an
        // ad has loaded.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.fr_ads)).getChildCount());
    }

    @Test
    public void readFileToStringReadsWholeFile() throws Exception {
        File file = File.createTempFile("text", ".txt");
        // 1500 characters, a line break and a short tail check that the text comes back whole,
        // newline included.
        String text = "x".repeat(1500) + "\nend";
        Files.write(file.toPath(), text.getBytes());
        assertEquals(text, PickImageActivity.readFileToString(file));
    }

    @Test
    public void templateTapOpensPickerWithItsSlotCount() {
        activity.findViewById(R.id.pip).performClick();
        Intent next = shadow.getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), next.getComponent().getClassName());
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class, next).setup().get();
        ((ListView) content(templates)).performItemClick(null, 4, 4);
        Intent pick = shadowOf(templates).getNextStartedActivity();
        assertEquals(PickImageActivity.class.getName(), pick.getComponent().getClassName());
        // Position 4 is the fifth template of loadTemplates, the one with three slots, so the
        // picker is asked for 3 photos with the full-list index 4.
        assertEquals(3, pick.getIntExtra(PickImageActivity.EXTRA_IMAGE_COUNT, 0));
        assertEquals(4, pick.getIntExtra(PickImageActivity.EXTRA_SELECTED_TEMPLATE_INDEX, 0));
    }

    @Test
    public void galleryPhotoOpensInEditor() throws Exception {
        // Granted up front so the gallery entry skips the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IntentFilter picker = new IntentFilter(Intent.ACTION_PICK);
        picker.addDataScheme("content");
        installApp(picker);
        // The media query returns this one row. The editor intent below carries its path as a file
        // URI, so the picked content URI is resolved through the media store.
        MediaProvider.register(new String[]{"/sdcard/DCIM/a.jpg", "DCIM"});
        activity.findViewById(R.id.editor).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Replays the picker returning a media item; MediaProvider ignores the URI and answers
        // with the registered row.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(DsPhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/a.jpg")), editor.getData());
        // The editor is told to write into a PhotoEditor folder.
        assertEquals("PhotoEditor", editor.getStringExtra("ds_photo_editor_output_directory"));
    }

    @Test
    public void galleryNeedsPermissionAndPickerApp() {
        activity.findViewById(R.id.editor).performClick();
        // With neither storage permission held, both are requested at once, and Robolectric
        // records the request as a started activity with this action.
        assertEquals(2, shadow.getLastRequestedPermission().requestedPermissions.length);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.editor).performClick();
        // With the permissions granted but no ACTION_PICK handler, nothing starts and a toast
        // explains why.
        assertNull(shadow.getNextStartedActivity());
        assertEquals("No Gallery APP installed", ShadowToast.getTextOfLatestToast());
    }

    /** Answers the permission screen that the camera entry opened. */
    private void answerCameraPermission(int result) {
        activity.findViewById(R.id.camera).performClick();
        Intent ask = shadow.getNextStartedActivity();
        // TedPermission runs its own activity, built here from the intent that the camera entry
        // started.
        TedPermission.PermissionActivity screen = Robolectric.buildActivity(TedPermission.PermissionActivity.class, ask).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        // The system permission screen also appears among the home activity's started intents.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{result});
        // The permission screen finishes whether the answer is grant or deny.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cameraShotOpensInEditorWhichSavesIt() throws Exception {
        // Without an ACTION_IMAGE_CAPTURE handler, the capture intent would not resolve.
        installApp(new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        answerCameraPermission(PackageManager.PERMISSION_GRANTED);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // EXTRA_OUTPUT is a FileProvider URI whose last segment is the file name of
        // mCurrentPhotoPath, so the camera writes where the activity later looks.
        assertEquals("content://com.priberio.pipcamera_fileprovider/pictures/" + new File(activity.mCurrentPhotoPath).getName(), output.toString());
        try (FileOutputStream out = new FileOutputStream(activity.mCurrentPhotoPath)) {
            // Writes a real 8 by 8 JPEG there, as a camera app would.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The home screen may be recreated while the camera app is in front.
        activity = controller.recreate().get();
        // The new instance passes only if it still knows the photo path after recreation.
        shadow = shadowOf(activity);
        // The data is null because the output is already in the file named by EXTRA_OUTPUT.
        shadow.callOnActivityResult(MainActivity.REQUEST_IMAGE_CAPTURE, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        // The editor is opened on the same content URI that the camera wrote to.
        assertEquals(output, edit.intent.getData());

        DsPhotoEditorActivity editor = Robolectric.buildActivity(DsPhotoEditorActivity.class, edit.intent).setup().get();
        ((ViewGroup) content(editor)).getChildAt(0).performClick();
        // The click above on the editor's first control saves, and the result intent carries the
        // saved file.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        File saved = new File(shadowOf(editor).getResultIntent().getData().getPath());
        // The saved file must land in PhotoEditor under the app's external pictures folder and be
        // non-empty.
        assertEquals(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "PhotoEditor"), saved.getParentFile());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void cameraDeniedOpensNothing() throws Exception {
        installApp(new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        answerCameraPermission(PackageManager.PERMISSION_DENIED);
        // A denial shows this toast and starts no capture.
        assertEquals("Application needs access to the Camera", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
    }
}
