/*
 * Process-wide holder for a weakly referenced Context. Reading `context` before `init` throws,
 * because the field is lateinit.
 */
package com.renvolia.framework.cast.v3

import android.content.Context
import app.log2.LogHelper
import java.lang.ref.WeakReference

object CastContextHolder {
    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        LogHelper.debug(this, "init")
        CastContextHolder.context = WeakReference<Context>(context)
    }
}
