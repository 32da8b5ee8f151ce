/*
 * Car helpers that build content URIs for local image files and for resource IDs, and detect an
 * Automotive OS device or car UI mode.
 */
package com.renvolia.framework.utils.androidauto

import android.app.UiModeManager
import android.content.ContentResolver
import android.content.Context
import android.content.Context.UI_MODE_SERVICE
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import java.io.File

/**
 * The file's path becomes the URI path under an authority made from the app package name, so it
 * resolves only through a provider registered with that authority.
 */
fun File.asImageContentURI(context: Context): Uri {
    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_CONTENT)
        .authority(context.applicationContext.packageName + ".androidauto.AlbumArtContentProvider")
        .appendPath(path)
        .build()
}

fun Int.asResourceContentURI(context: Context): Uri {
    val resources = context.resources
    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(this))
        .appendPath(resources.getResourceTypeName(this))
        .appendPath(resources.getResourceEntryName(this))
        .build()
}

/**
 * Reads a platform feature flag, so it describes the device itself rather than the current UI
 * mode.
 */
val Context.isAndroidAutomotiveDevice: Boolean
    get() = packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)

fun isCarUiMode(context: Context): Boolean {
    val uiModeManager = context.getSystemService(UI_MODE_SERVICE) as UiModeManager
    return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_CAR
}
