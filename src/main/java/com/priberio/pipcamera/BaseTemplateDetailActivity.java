/*
 * Hosts the template detail layout and binds its back and save buttons. A subclass's onCreate must
 * call this onCreate first and then fill mTemplateBitmap, which Save compresses into a new JPEG in
 * the app's external pictures folder.
 */
package com.priberio.pipcamera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The template screen's back and save controls; subclasses compose the picture that Save writes.
 */
public class BaseTemplateDetailActivity extends AppCompatActivity {
    /**
     * Filled by subclasses; it must hold a picture before Save runs.
     */
    protected Bitmap mTemplateBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_detail);
        // Binding after setContentView lets ButterKnife find imgBack and save in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.save)
    public void Save() {
        // The millisecond timestamp in the name means saves made in different milliseconds never
        // overwrite each other.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "PIP_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on success and on failure; an IOException only
        // shows the error toast.
        try (FileOutputStream out = new FileOutputStream(file)) {
            mTemplateBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            Toast.makeText(this, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Cannot save the picture", Toast.LENGTH_LONG).show();
        }
    }
}
