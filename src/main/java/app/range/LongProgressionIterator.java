/*
 * Walks a long arithmetic progression by step from first up to and including last. A flag tells
 * hasNext whether the final value, last, has already been returned.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongProgressionIterator extends LongIterator {
    public final long step;
    public final long last;
    public boolean notFinished;
    public long next;

    public LongProgressionIterator(long first, long last, long step) {
        super();
        this.step = step;
        this.last = last;
        boolean notEmpty = false;
        // A positive step needs first <= last, and a zero or negative step needs first >= last.
        // Otherwise the iterator starts finished and next holds last.
        if (step > 0 ? first <= last : first >= last) {
            notEmpty = true;
        }
        this.notFinished = notEmpty;
        this.next = notEmpty ? first : last;
    }

    public final long getStep() {
        return step;
    }

    @Override
    public final boolean hasNext() {
        return notFinished;
    }

    @Override
    public final long nextLong() {
        long next = this.next;
        // On reaching last, nextLong clears the flag and returns it, and any later call throws
        // NoSuchElementException. For 10, 20, step 5 it yields 10, 15, 20.
        if (next == last) {
            if (notFinished) {
                notFinished = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = step + next;
        }
        return next;
    }
}
