/*
 * Float range that includes both ends. It boxes its bounds as Comparable to satisfy the range
 * interfaces, but compares them as primitive floats. Both equals and hashCode treat every empty
 * range as the same value.
 */
package app.range;

public final class ClosedFloatRange implements ClosedFloatingPointRange {
    public final float start;
    public final float endInclusive;

    public ClosedFloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public final boolean contains(Comparable value) {
        // Any Number is accepted and narrowed to float, and a non-Number throws
        // ClassCastException. For 1.0..2.0, the value 2 gives true and 2.5 gives false.
        float x = ((Number) value).floatValue();
        return x >= start && x <= endInclusive;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ClosedFloatRange) {
            boolean equal;
            // Two empty ranges are equal whatever their bounds, so 3.0..1.0 equals 5.0..2.0.
            if (!isEmpty() || !((ClosedFloatRange) obj).isEmpty()) {
                ClosedFloatRange closedFloatRange = (ClosedFloatRange) obj;
                equal = start == closedFloatRange.start && endInclusive == closedFloatRange.endInclusive;
            } else {
                equal = true;
            }
            return equal;
        }
        return false;
    }

    @Override
    public final Comparable getEndInclusive() {
        return endInclusive;
    }

    @Override
    public final Comparable getStart() {
        return start;
    }

    @Override
    public final int hashCode() {
        // Every empty range shares the hash -1 to stay consistent with equals.
        if (isEmpty()) {
            return -1;
        }
        return Float.valueOf(start).hashCode() * 31 + Float.valueOf(endInclusive).hashCode();
    }

    @Override
    public final boolean isEmpty() {
        // The negated form makes a NaN bound, which fails every comparison, count as empty.
        return !(start <= endInclusive);
    }

    @Override
    public final boolean lessThanOrEquals(Comparable a, Comparable b) {
        return ((Number) a).floatValue() <= ((Number) b).floatValue();
    }

    @Override
    public final String toString() {
        return start + ".." + endInclusive;
    }
}
