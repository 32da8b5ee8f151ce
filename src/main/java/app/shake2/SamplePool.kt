/*
 * Keeps released samples on a singly linked free list threaded through their next fields. acquire
 * pops the head, or creates a new Sample when the list is empty.
 */
package app.shake2

/**
 * Simple object pool for recycling Sample objects
 */
internal class SamplePool {
    private var head: app.shake2.Sample? = null
    fun acquire(): app.shake2.Sample {
        val acquired = if (head == null) Sample() else head!!
        head = acquired!!.next
        return acquired
    }

    fun release(sample: app.shake2.Sample) {
        sample.next = head
        head = sample
    }
}
