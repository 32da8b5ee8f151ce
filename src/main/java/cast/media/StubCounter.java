/*
 * Each method returns a fixed value and ignores its argument: zero from the int, index and long
 * getters, one from both counts, null from both Long getters and the formatter, and false from
 * both checks.
 */
package cast.media;

public final class StubCounter {
    public static StubCounter create() {
        return new StubCounter();
    }

    public final int zeroInt() {
        return 0;
    }

    public final int positiveCount() {
        // Both operands are 1, so the result is always 1.
        return Math.max((int) 1l, 1);
    }

    public final int defaultCount() {
        return positiveCount();
    }

    public final int zeroIndex() {
        return 0;
    }

    public final long zeroLong() {
        return 0l;
    }

    public final Long nullableLong() {
        return null;
    }

    public final Long nullableLongSecond() {
        return null;
    }

    public final String formatLong(long sampleLong123) {
        return null;
    }

    public final boolean isEnabled() {
        return false;
    }

    public final boolean isSupported(long token123) {
        return false;
    }
}
