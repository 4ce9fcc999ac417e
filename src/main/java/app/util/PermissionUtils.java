/*
 * Checks the two storage permissions in STORAGE_PERMISSIONS against the context through
 * ContextCompat; isGranted only delegates to hasStoragePermission.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether the app holds the storage permissions it asks for (isGranted and hasStoragePermission
 * are one call).
 */
public final class PermissionUtils {

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private PermissionUtils() {
    }

    public static boolean hasStoragePermission(Context context) {
        // Returns false at the first permission not granted, so both must be held for true; e.g.
        // read granted and write denied gives false.
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context) {
        return hasStoragePermission(context);
    }
}
