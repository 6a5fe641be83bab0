/*
 * Checks the two storage permissions and asks only for those not yet granted.
 */
package com.priberio.pipcamera.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PermistionRequest {
    /**
     * Answers come back to the activity's onRequestPermissionsResult with this code.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    /**
     * True when the storage permissions are held; else requests the missing ones and returns false.
     */
    public static boolean checkAndRequestPermissions(Activity activity) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // The request is asynchronous, so false means the caller must wait for the answer and try
        // again. With neither permission granted, both are requested, as the gallery test checks.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        return false;
    }
}
