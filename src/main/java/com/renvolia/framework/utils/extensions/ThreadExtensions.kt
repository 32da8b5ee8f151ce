/*
 * Tells whether this thread is the one that owns the main Looper.
 */
package com.renvolia.framework.utils.extensions

import android.os.Looper

inline val Thread.isMain get() = Looper.getMainLooper().thread == this
