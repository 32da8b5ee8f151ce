/*
 * Sets a list element only when the index exists; otherwise nothing happens.
 */
package app.util2

fun <T> MutableList<T>.safeSetValue(index: Int, value: T) {
    if (index in 0..lastIndex) {
        this[index] = value
    }
}
