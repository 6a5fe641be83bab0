package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Permission library stand-in (TedPermission 2.x is not served here): held permissions are granted
 * at once, the others are asked for through the platform in PermissionActivity.
 */
public class TedPermission {
    private static Builder pending;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private Context context;
        private PermissionListener listener;
        private String deniedMessage;
        private String[] permissions;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void check() {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    pending = this;
                    context.startActivity(new Intent(context, PermissionActivity.class));
                    return;
                }
            }
            listener.onPermissionGranted();
        }
    }

    public static class PermissionActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(pending.permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ArrayList<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (denied.isEmpty()) {
                pending.listener.onPermissionGranted();
            } else {
                // The denied message appears as a toast here, whereas TedPermission shows it in a
                // dialog that also offers a way to the app's settings.
                Toast.makeText(this, pending.deniedMessage, Toast.LENGTH_LONG).show();
                pending.listener.onPermissionDenied(denied);
            }
            finish();
        }
    }
}
