package app.shake2

/**
 * One accelerometer reading in the shake window's linked queue; SamplePool recycles them.
 */
internal class Sample {
    /** Time the reading was taken, in nanoseconds. */
    var timestamp: Long = 0L

    /** Whether the reading's acceleration was above the shake threshold. */
    var isShake: Boolean = false

    /** The next (newer) sample in the queue, or the next free sample while pooled. */
    var next: Sample? = null
}
