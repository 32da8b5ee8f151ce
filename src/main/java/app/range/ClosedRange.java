package app.range;

/**
 * Contract for a range whose start and end are both included.
 */
public interface ClosedRange {
    Comparable<Object> getEndInclusive();

    Comparable<Object> getStart();

    boolean contains(Comparable<Object> value);

    boolean isEmpty();
}
