package time

import java.time.Duration

/**
 * A [Duration] of [seconds] seconds.
 */
fun fromSeconds(seconds: Long): Duration = Duration.ofSeconds(seconds)

/**
 * The length of [duration] in milliseconds.
 */
fun toMillis(duration: Duration): Long = duration.toMillis()

/**
 * This many seconds as a [Duration] (the receiver form of [fromSeconds]).
 */
@JvmName("fromSecondsOf")
fun Long.fromSeconds(): Duration = Duration.ofSeconds(this)
