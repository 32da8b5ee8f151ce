/*
 * Walks an int arithmetic progression from first towards last by step, and yields last itself as
 * the final value. hasNext reads a flag that nextInt clears once it returns last.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public boolean notFinished;
    public int next;
    public final int last;

    public IntProgressionIterator(int first, int last, int step) {
        super();
        this.step = step;
        this.last = last;
        boolean notEmpty = false;
        // The progression is empty when step points away from last. For first 5 and last 1, step 2
        // yields nothing, while step -2 yields 5, 3, 1.
        if (step > 0 ? first <= last : first >= last) {
            notEmpty = true;
        }
        this.notFinished = notEmpty;
        this.next = notEmpty ? first : last;
    }

    public final int getStep() {
        return step;
    }

    @Override
    public final boolean hasNext() {
        return notFinished;
    }

    @Override
    public final int nextInt() {
        int next = this.next;
        // The walk stops only on exact equality with last, so last must be first plus a whole
        // number of steps, as in 1, 4, 7 for step 3.
        if (next == last) {
            if (notFinished) {
                notFinished = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = next + step;
        }
        return next;
    }
}
