/*
 * Checks and requests single Android runtime permissions; the answer to a request comes back to
 * the Activity's onRequestPermissionsResult under the given requestCode.
 */
package com.syrira.kf.myapplication.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Function：运行时权限，code见Constant.CAMERA / Constant.WRITE_EXTERNAL_STORAGE
 */
public class PermissionUtils {

    public static boolean checkPermission(Context context, int code) {
        // Every code other than Constant.CAMERA, not just Constant.WRITE_EXTERNAL_STORAGE, falls
        // through to the storage permission.
        String permission = code == Constant.CAMERA
                ? Manifest.permission.CAMERA : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, int requestCode, String permission) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
