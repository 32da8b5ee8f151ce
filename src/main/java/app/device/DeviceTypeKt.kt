/*
 * Classifies the running device from a Context: Fire TV and watch by system feature, TV by the
 * current UI mode.
 */
package app.device

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration

fun Context.isFireTv() = packageManager.hasSystemFeature("amazon.hardware.fire_tv")

fun Context.isTVDevice(): Boolean {
    // A missing UI mode service yields false rather than failing the check.
    val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
    return uiModeManager != null && uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

fun Context.isWearDevice(): Boolean {
    return packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)
}
