/*
 * Iterates a persistent vector stored as a trie plus a tail buffer. A nested TrieIterator covers
 * the first rootSize elements, and elements past that come from buffer at the index minus the
 * trie's size. The outer index tracks the overall position and moves together with the trie's own
 * cursor.
 */
package runtime.collections;

public final class TailAwareIterator extends PersistentVectorIterator {
    public static final int $stable = 8;
    public final Object[] buffer;
    public final TrieIterator trie;

    public TailAwareIterator(Object[] root, Object[] array, int index, int size, int height) {
        super(index, size);
        this.buffer = array;
        int rootSize = TrieUtils.rootSize(size);
        // Clamps the start so the trie cursor stays within its size; for example, index 40 with
        // rootSize 32 starts the trie at 32.
        int trieIndex = index > rootSize ? rootSize : index;
        this.trie = new TrieIterator(root, trieIndex, rootSize, height);
    }

    @Override
    public final Object next() {
        checkHasNext$runtime();
        TrieIterator trie = this.trie;
        if (trie.hasNext()) {
            this.index++;
            return trie.next();
        }
        int index = this.index;
        this.index = index + 1;
        return this.buffer[index - trie.size];
    }

    @Override
    public final Object previous() {
        checkHasPrevious$runtime();
        int index = this.index;
        TrieIterator trie = this.trie;
        int tailOffset = trie.size;
        // For example, with tailOffset 32, index 33 returns buffer[0], while index 32 steps back
        // into the trie.
        if (index > tailOffset) {
            int index2 = this.index - 1;
            this.index = index2;
            return this.buffer[index2 - tailOffset];
        }
        this.index = index - 1;
        return trie.previous();
    }
}
