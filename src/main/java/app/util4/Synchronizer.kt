/*
 * Runs a block while holding this instance's monitor and returns the block's result.
 */
package app.util4

class Synchronizer {
    @Suppress("UNCHECKED_CAST")
    fun <T> synchronizedImpl(block: ()->T):T {
        return synchronized(this) {
            block()
        }
    }
}
