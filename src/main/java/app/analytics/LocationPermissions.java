/*
 * Reports a location grant that depends on platform level. From API 29 it requires the separate
 * background location permission, and below that it checks only fine location.
 */
package app.analytics;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

public abstract class LocationPermissions {

    public static boolean hasLocationPermission(@NonNull Context context) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
