/*
 * Closed range that adds lessThanOrEquals for comparing two values and re-declares the ClosedRange
 * members with raw Comparable types.
 */
package app.range;

public interface ClosedFloatingPointRange extends ClosedRange {
    boolean lessThanOrEquals(Comparable<Object> a, Comparable<Object> b);

    @Override
    Comparable getStart();

    @Override
    Comparable getEndInclusive();

    @Override
    boolean contains(Comparable<Object> value);

    @Override
    boolean isEmpty();
}
