package logging

import app.log2.LogHelper

/*
 * Short log calls made from inside a class: the caller itself names the line's tag.
 */

fun Any.d(vararg message: String?) = LogHelper.d(this, *message)

fun Any.debug(vararg message: String?) = LogHelper.d(this, *message)

fun Any.i(vararg message: String?) = LogHelper.i(this, *message)

fun Any.info(vararg message: String?) = LogHelper.i(this, *message)

fun Any.e(vararg message: String?) = LogHelper.e(this, *message)

fun Any.error(vararg message: String?) = LogHelper.e(this, *message)

fun Any.e(t: Throwable, vararg message: String?) = LogHelper.e(this, t, *message)
