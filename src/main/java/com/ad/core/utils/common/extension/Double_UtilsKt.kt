package com.ad.core.utils.common.extension

/** A duration in seconds as nanoseconds, the unit of sensor event timestamps. */
fun Double.toNanoSecondsTimestamp(): Long = (this * 1_000_000_000L).toLong()

/** A duration in seconds as milliseconds. */
fun Double.toMillisecondsTimestamp(): Long = (this * 1000).toLong()
