package com.ad.core.utils.common.extension

/** True for null, the empty string and a string of only whitespace. */
fun String?.isEmptyOrBlank(): Boolean = this == null || this.isBlank()
