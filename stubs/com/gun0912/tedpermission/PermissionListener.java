package com.gun0912.tedpermission;

import java.util.List;

/** Permission library stand-in (TedPermission 2.x is not served here). */
public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
