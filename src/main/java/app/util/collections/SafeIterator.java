package app.util.collections;

import java.util.Iterator;

/**
 * Iterator over the map's nodes that stays valid when nodes are removed during iteration.
 * The order is given by the subclass through {@link #nextNode} and {@link #previousNode}.
 */
@SuppressWarnings("rawtypes")
public abstract class SafeIterator extends SafeIterableMap.SupportRemove implements Iterator {
    // end: the next node to return; start: the last node to return
    public MapNode end;
    public MapNode start;

    @Override
    public final void onNodeRemoved(MapNode node) {
        // Removing the only remaining node ends the iteration.
        if(this.start == node && node  == end) {
            this.start = this.end = null;
        }
        // start is moved first because the end step below compares against it.
        if(start == node) start = previousNode(this.start);
        // If end was removed, it moves to its successor unless the range is now empty; this relies
        // on the links still being set, as remove notifies before unlinking.
        if(this.end == node) this.end = this.start != this.end && this.start != null ? nextNode(end) : null;
    }

    /**
     * Get the node that follows the given one in iteration order.
     *
     * @param node the node to get the next for
     * @return the next node in iteration order
     */
    public abstract MapNode nextNode(MapNode node);

    /**
     * Get the node that precedes the given one in iteration order.
     *
     * @param node the node to get the previous for
     * @return the previous node in iteration order
     */
    public abstract MapNode previousNode(MapNode node);

    @Override
    public final boolean hasNext() {
        return this.end != null;
    }

    @Override
    public final Object next() {
        // Once exhausted, next returns null rather than throwing NoSuchElementException.
        MapNode result = end;
        // Stopping at start means nodes appended after creation are not returned.
        end = (end == start) || (start == null) ? null : nextNode(end);
        return result;
    }

    public SafeIterator() {
        super(0);
    }
}
