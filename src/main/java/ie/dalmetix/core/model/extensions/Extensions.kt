package ie.dalmetix.core.model.extensions

/**
 * Splits on ':' and '.', and the parts map to hours, minutes, seconds and ms in that order. So
 * "01:02:03.500" gives 3723500.
 */
fun String.toMilliseconds(): Long {

    /*
     * Work out the position in milliseconds from a string source
     */

    // milliseconds per hour, minute, second and millisecond
    val multipliers = arrayOf(
        3600000,
        60000,
        1000,
        1
    )
    val b1 = this.replace(".", ":")
    var ms: Long = 0
    for ((i, b) in b1.split(":").withIndex()) {
        ms += (b.toDouble() * multipliers[i]).toLong()
    }

    return ms
}
