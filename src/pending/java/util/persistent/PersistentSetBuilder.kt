/*
 * Mutable builder over a persistent hash set that edits the trie through mutable node operations,
 * passing itself along, then freezes the result with build. Bulk operations take a fast path when
 * the argument is a PersistentHashSet or another builder: they combine tries directly and read a
 * MutabilityCounter to learn how many elements matched. Other collections fall back to the
 * element-by-element AbstractMutableSet versions. build returns the original set object when the
 * root is unchanged; otherwise it replaces the ownership marker and wraps the current root and
 * size.
 */
package util.persistent

import app.compose2.ComposeStableMarker
import app.compose2.MutabilityCounter
import immutable.PersistentSet

internal class PersistentSetBuilder<E>(
    set: PersistentHashSet<E>
) : AbstractMutableSet<E>(), PersistentSet<E> {
    var original = set
    internal var ownership = ComposeStableMarker()
    internal var node = set.node

    /**
     * Read by PersistentSetIterator to detect edits made outside that iterator.
     */
    internal var modCount = 0; private set

    // Every size change counts as a modification for running iterators
    override var size = set.size
        set(value) {
            field = value
            modCount++
        }

    /**
     * The result compares size before and after the node call, which receives this builder, so
     * adding an element already present returns false.
     */
    override fun add(element: E): Boolean {
        val sizeBefore = size
        node = node.mutableAdd(element.hashCode(), element, 0, this)
        return sizeBefore != size
    }

    override fun addAll(
        elements: Collection<E>
    ): Boolean {
        // Another builder is built first, freezing its current trie before it is merged.
        val set = (elements as? PersistentHashSet<E>) ?: (elements as? PersistentSetBuilder<E>)?.build()
        if (set != null) {
            val operationResult = MutabilityCounter()
            val sizeBefore = size
            val newNode = node.mutableAddAll(set.node, 0, operationResult, this)
            // The count is the number of elements already present. Size 10 plus a 4-element set
            // sharing 1 element gives 10 + 4 - 1 = 13.
            val sizeAfter = sizeBefore + elements.size - operationResult.count
            // When nothing is new, the old root is kept and the size setter never runs, so
            // modCount stays unchanged.
            if (sizeBefore != sizeAfter) {
                node = newNode
                size = sizeAfter
            }
            return sizeBefore != size
        }
        return super.addAll(elements)
    }

    override fun clear() {
        // Resets to the shared empty root; assigning size also bumps modCount.
        node = TrieNode.EMPTY
        size = 0
    }

    override fun contains(element: E): Boolean {
        return node.contains(element.hashCode(), element, 0)
    }

    override fun containsAll(
        elements: Collection<E>
    ): Boolean {
        // A trie-to-trie check replaces per-element lookups for persistent sets and builders.
        if (elements is PersistentHashSet) {
            return node.containsAll(elements.node, 0)
        } else if (elements is PersistentSetBuilder) {
            return node.containsAll(elements.node, 0)
        }
        return super.containsAll(elements)
    }

    override fun iterator(): MutableIterator<E> {
        return PersistentSetIterator(this)
    }

    override fun remove(element: E): Boolean {
        val sizeBefore = size
        node = node.mutableRemove(element.hashCode(), element, 0, this)
        return sizeBefore != size
    }

    override fun removeAll(
        elements: Collection<E>
    ): Boolean {
        val set = (elements as? PersistentHashSet<E>) ?: ((elements as? PersistentSetBuilder<E>)?.build())
        if (set != null) {
            val operationResult = MutabilityCounter()
            val sizeBefore = size
            val newNode = node.mutableRemoveAll(set.node, 0, operationResult, this)
            // Here the count is the number removed: 10 elements with 3 removed gives 7.
            val sizeAfter = sizeBefore - operationResult.count
            when {
                // Removing everything goes through clear, so the root becomes TrieNode.EMPTY
                // instead of newNode.
                sizeAfter == 0 -> clear()
                sizeBefore != sizeAfter -> {
                    @Suppress("UNCHECKED_CAST")
                    node = newNode as TrieNode<E>
                    size = sizeAfter
                }
            }
            return sizeBefore != size
        }
        return super.removeAll(elements)
    }

    override fun retainAll(
        elements: Collection<E>
    ): Boolean {
        val set = (elements as? PersistentHashSet<E>) ?: ((elements as? PersistentSetBuilder<E>)?.build())
        if (set != null) {
            val operationResult = MutabilityCounter()
            val sizeBefore = size
            val newNode = node.mutableRetainAll(set.node, 0, operationResult, this)
            // For retain the count is the number kept and becomes the new size directly: 10
            // elements with 4 shared gives 4.
            val sizeAfter = operationResult.count
            when {
                sizeAfter == 0 -> clear()
                sizeBefore != sizeAfter -> {
                    @Suppress("UNCHECKED_CAST")
                    node = newNode as TrieNode<E>
                    size = sizeAfter
                }
            }
            return sizeBefore != size
        }
        return super.retainAll(elements)
    }

    override fun build(): PersistentHashSet<E> {
        // Identity check: with an unchanged root, repeated builds return the same set object
        // without allocating.
        if (node !== original.node) {
            ownership = ComposeStableMarker()
            original = PersistentHashSet(node, size)
        }
        return original
    }
}
