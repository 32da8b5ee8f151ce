/*
 * Walks a hash trie depth-first and yields the set's elements one at a time. path holds one
 * PathEntry per trie level, and index points to the level whose entry holds the next element.
 * hasMore becomes false once every level is exhausted. The constructor positions the iterator on
 * the first element, and next returns the current element before calling advance; subclasses may
 * rebuild path and index themselves.
 */
package util.persistent

open class PersistentSetBaseIterator<E>(
    node: TrieNode<E>
) : Iterator<E> {

    /**
     * Grows in findNextLeaf when a descent reaches a level not seen before; entries are never
     * removed.
     */
    protected val path = arrayListOf(PathEntry<E>())
    protected var hasMore = true
    protected var index = 0
    init {
        path[0].reset(node.buffer)
        index = 0
        advance()
    }

    private fun advance() {
        if (path[index].hasNextElement()) {
            return
        }
        // Climbs from the current level toward the root, retrying each level's next cell. Levels
        // that are used up are reset to the EMPTY buffer so they offer nothing more.
        for (i in index downTo 0) {
            var steps = findNextLeaf(i)
            if (steps == -1 && path[i].hasNextCell()) {
                path[i].moveToNextCell()
                steps = findNextLeaf(i)
            }
            if (steps != -1) {
                index = steps
                return
            }
            if (i > 0) {
                path[i - 1].moveToNextCell()
            }
            path[i].reset(TrieNode.EMPTY.buffer)
        }
        hasMore = false
    }

    // returns where the path is leading (-1 for none)
    protected fun findNextLeaf(i: Int): Int {
        if (path[i].hasNextElement()) {
            return i
        }
        if (path[i].hasNextNode()) {
            val node = path[i].currentNode()
            val nextIndex = i + 1
            if (nextIndex == path.size) {
                path.add(PathEntry())
            }
            path[nextIndex].reset(node.buffer)
            return findNextLeaf(nextIndex)
        }
        return -1
    }

    override fun hasNext(): Boolean {
        return hasMore
    }

    override fun next(): E {
        if (!hasMore) {
            throw NoSuchElementException()
        }
        val result = path[index].nextElement()
        advance()
        return result
    }
}
