/*
 * Adds fail-fast checks and removal to the base trie iterator for a PersistentSetBuilder. next
 * compares the builder's modCount with the value captured at creation or at the last remove, and
 * throws ConcurrentModificationException on a mismatch. remove deletes the last returned element
 * through the builder, which can reshape the trie. When elements remain, it rebuilds path by
 * descending toward the next element using that element's hash, then refreshes the expected count.
 */
package util.persistent

import java.util.ConcurrentModificationException

internal class PersistentSetIterator<E>(
    private val owner: PersistentSetBuilder<E>
) : PersistentSetBaseIterator<E>(owner.node), MutableIterator<E> {

    private var lastElement: E? = null
    private var canRemove = false
    private var expectedModCount = owner.modCount

    override fun next(): E {
        if (owner.modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
        val result = super.next()
        lastElement = result
        canRemove = true
        return result
    }

    override fun remove() {
        // Only one remove is allowed per next; a second call throws until next runs again.
        if (!canRemove) throw IllegalStateException()
        if (hasMore) {
            // Read before the removal, because owner.remove may replace the node that holds it.
            val nextElement = path[index].currentElement()
            owner.remove(lastElement as E)
            initPath(nextElement.hashCode(), owner.node, nextElement, 0)
        } else {
            owner.remove(lastElement as E)
        }
        lastElement = null
        canRemove = false
        expectedModCount = owner.modCount
    }

    /**
     * When bitmap is 0 the node is searched linearly for the element itself rather than by hash
     * bits.
     */
    private fun initPath(index: Int, node: TrieNode<E>, element: E, pathIndex: Int) {
        if (node.bitmap == 0) {
            val entryIndex = node.buffer.indexOf(element)
            path[pathIndex].reset(node.buffer, entryIndex)
            this.index = pathIndex
        } else {
            // The shift grows by 5 per level, so level 2 passes 10 to indexSegment to pick the
            // cell for this hash.
            val cellIndex = node.indexOfCellAt(1 shl indexSegment(index, pathIndex * 5))
            val buffer = node.buffer
            path[pathIndex].reset(buffer, cellIndex)
            val cell = buffer[cellIndex]
            if (cell is TrieNode<*>) {
                @Suppress("UNCHECKED_CAST")
                initPath(index, cell as TrieNode<E>, element, pathIndex + 1)
            } else {
                this.index = pathIndex
            }
        }
    }
}
