/*
 * Iterator over a one-element vector: size is 1, so the index is only 0 or 1, and next and
 * previous always return the same element.
 */
package runtime.collections;

public final class SingleElementIterator extends PersistentVectorIterator {
    public static final int $stable = 8;
    public final Object element;

    public SingleElementIterator(Object element, int index) {
        super(index, 1);
        this.element = element;
    }

    @Override
    public final Object next() {
        checkHasNext$runtime();
        this.index++;
        return this.element;
    }

    @Override
    public final Object previous() {
        checkHasPrevious$runtime();
        this.index--;
        return this.element;
    }
}
