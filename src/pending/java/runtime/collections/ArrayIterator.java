/*
 * List iterator over a flat array that moves the inherited index forward or backward between 0 and
 * size.
 */
package runtime.collections;

import java.util.NoSuchElementException;

public final class ArrayIterator extends PersistentVectorIterator {
    public static final int $stable = 8;
    public final Object[] array;

    public ArrayIterator(Object[] array, int index, int size) {
        super(index, size);
        this.array = array;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // next returns the element at the current index and then advances, while previous steps
        // back first, so next followed by previous returns the same element.
        int index = this.index;
        this.index = index + 1;
        return this.array[index];
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int index = this.index - 1;
        this.index = index;
        return this.array[index];
    }
}
