/*
 * Extension shortcut that hands the Android Auto connection check to ConnectionMonitor.
 */
package com.renvolia.framework.utils.androidauto

import android.content.Context

fun Context.isAndroidAutoConnected(): Boolean = ConnectionMonitor.isAndroidAutoConnected(this)
