package app.range;

/**
 * Contract for a range that includes its start but excludes its end.
 */
public interface OpenEndRange {
    Comparable<Object> getEndExclusive();

    Comparable<Object> getStart();

    boolean contains(Comparable<Object> value);

    boolean isEmpty();
}
