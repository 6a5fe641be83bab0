/*
 * Serves as the home screen with three entry points: open the template screen, pick a gallery
 * image for editing, or take a camera photo for editing. The camera path checks permission through
 * TedPermission, then openCamera creates an empty file through createImageFile and wraps it in a
 * FileProvider content URI. It passes that URI to the camera app as the output target. The URI is
 * kept in photoURI and saved in the instance state, so it is still there when the capture result
 * arrives after the activity is recreated. onActivityResult sends both gallery and camera results
 * on to DsPhotoEditorActivity with the same output directory and hidden tools.
 */
package com.priberio.pipcamera;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.priberio.pipcamera.utils.PermistionRequest;
import com.priberio.pipcamera.utils.admob.AdmodManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes tell results apart in onActivityResult: 1 for capture, 200 for the editor and
     * GALLERY_RESULT (2) for the gallery pick; they must stay distinct.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    public static final int DS_PHOTO_EDITOR_REQUEST_CODE = 200;
    /**
     * Sent to the editor as its output directory extra in both result branches.
     */
    public static final String OUTPUT_PHOTO_DIRECTORY = "PhotoEditor";

    /**
     * Content URI of the file the camera writes into; set in openCamera, read when the capture
     * result comes back.
     */
    private Uri photoURI;
    private File photoFile = null;
    private ProgressDialog mProgressDialog;
    private LinearLayout pip, editor, camera;
    public static int GALLERY_RESULT = 2;
    public Uri pickedImage;
    /**
     * Absolute file path: set by createImageFile for captures and by the MediaStore query for
     * gallery picks.
     */
    public String mCurrentPhotoPath;

    FrameLayout frameNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdmodManager.init(this);
        // Restoring before anything else matters because, if the activity was recreated while the
        // camera app was in front, photoURI would otherwise be null when REQUEST_IMAGE_CAPTURE
        // returns.
        if (savedInstanceState != null) {
            photoURI = savedInstanceState.getParcelable("photoURI");
        }
        setContentView(R.layout.activity_main);
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putParcelable("photoURI", photoURI);
    }

    /**
     * Inflates the native ad layout with no parent and hands it, with the host frame, to the ad
     * helper; then registers this activity as the click listener of the three entry tiles.
     */
    private void init(){
        AdmodManager.init(this);
        frameNative = findViewById(R.id.fr_ads);

        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.unified_native, null);
        AdmodManager.loadNativeAds(this, (UnifiedNativeAdView) view, frameNative);

        pip = findViewById(R.id.pip);
        editor = findViewById(R.id.editor);
        camera = findViewById(R.id.camera);

        pip.setOnClickListener(this);
        editor.setOnClickListener(this);
        camera.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pip:
                startActivity(new Intent(MainActivity.this, TemplateActivity.class));
                AdmodManager.loadInterialAds();
                break;
            case R.id.editor:
                // The gallery opens only when the check reports permissions already held; if it
                // returns false, this tap does nothing more and the user must tap again.
                if (PermistionRequest.checkAndRequestPermissions(MainActivity.this)) {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // With no app handling ACTION_PICK, startActivityForResult would throw
                    // ActivityNotFoundException, so a toast is shown instead.
                    if (galleryIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(galleryIntent, GALLERY_RESULT);
                        AdmodManager.loadInterialAds();

                    }
                    else {
                        Toast.makeText(MainActivity.this, "No Gallery APP installed", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.camera:
                checkPermissionCamera();
                break;
        }
    }

    /**
     * The camera opens only from the granted callback; the denied callback is empty, so denial
     * shows just the library's denied message.
     */
    private void checkPermissionCamera() {
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                openCamera();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        };
        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("Application needs access to the Camera")
                .setPermissions(Manifest.permission.CAMERA)
                .check();
    }

    private void openCamera(){
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {

            // Create the file where the photo should go
            try {
                photoFile = createImageFile();
            }
            catch (IOException ex) {
                // Error occurred while creating the file
                Log.d("", "Couldn't create File");
                photoFile = null;
            }

            // If the file could not be created, photoFile is null and the camera is not launched,
            // with only a debug log as trace.
            if (photoFile != null) {
                // The authority string has to match the FileProvider authority declared in the
                // manifest, or getUriForFile throws.
                photoURI = FileProvider.getUriForFile(this, "com.priberio.pipcamera_fileprovider", photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Builds a prefix "JPEG_" + a yyyyMMdd_HHmmss timestamp + "_"; createTempFile appends its own
     * unique digits and ".jpg", so two captures in the same second still get different files in
     * the app's pictures folder.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        // Remember the path of the created file
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through silently; only RESULT_OK continues to the
        // editor.
        if (resultCode == RESULT_OK) {
            if (requestCode == GALLERY_RESULT) {
                pickedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(pickedImage, filePath, null, null, null);
                cursor.moveToFirst();
                mCurrentPhotoPath = cursor.getString(cursor.getColumnIndex(filePath[0]));
                cursor.close();
                Log.e("path", mCurrentPhotoPath);

                Intent photoEditorIntent = new Intent(this, DsPhotoEditorActivity.class);
                photoEditorIntent.setData(Uri.fromFile(new File(mCurrentPhotoPath)));
                photoEditorIntent.putExtra("ds_photo_editor_output_directory", OUTPUT_PHOTO_DIRECTORY);
                photoEditorIntent.putExtra("ds_photo_editor_tools_to_hide", new int[]{11, 7});
                startActivityForResult(photoEditorIntent, DS_PHOTO_EDITOR_REQUEST_CODE);
            } else if(requestCode == REQUEST_IMAGE_CAPTURE){
                Intent photoEditorIntent = new Intent(this, DsPhotoEditorActivity.class);
                // Unlike the gallery branch, the camera branch hands the editor the FileProvider
                // content URI that the camera wrote into.
                photoEditorIntent.setData(photoURI);
                photoEditorIntent.putExtra("ds_photo_editor_output_directory", OUTPUT_PHOTO_DIRECTORY);
                photoEditorIntent.putExtra("ds_photo_editor_tools_to_hide", new int[]{11, 7});
                startActivityForResult(photoEditorIntent, DS_PHOTO_EDITOR_REQUEST_CODE);
            }
        }
    }
}
