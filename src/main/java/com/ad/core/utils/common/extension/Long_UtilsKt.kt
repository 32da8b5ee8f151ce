package com.ad.core.utils.common.extension

/** A duration in milliseconds as seconds. */
fun Long.toSecondsTimestamp(): Double = this / 1000.0

/** This value kept within [min] and [max]. */
fun Long.clampedBetween(min: Long, max: Long): Long = coerceIn(min, max)
