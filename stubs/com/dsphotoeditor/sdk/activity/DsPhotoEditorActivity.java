package com.dsphotoeditor.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Photo editor stand-in (the DS Photo Editor SDK is not served here): shows the photo of its data
 * URI; Save writes it as a new JPEG into the Pictures folder named by the extra
 * ds_photo_editor_output_directory and returns that file's Uri.
 */
public class DsPhotoEditorActivity extends Activity {
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            Toast.makeText(this, "Cannot open the photo", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(v -> save());
        layout.addView(save);
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        layout.addView(image);
        setContentView(layout);
    }

    /**
     * Writes the loaded photo back unchanged apart from JPEG re-encoding at quality 95, whereas
     * the DS Photo Editor SDK returns the photo as the user edited it in its tools.
     */
    private void save() {
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                getIntent().getStringExtra("ds_photo_editor_output_directory"));
        dir.mkdirs();
        File file = new File(dir, "edited_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(this, "Cannot save the photo", Toast.LENGTH_LONG).show();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
