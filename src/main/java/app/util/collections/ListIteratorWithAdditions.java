/*
 * Reads the head and each next link only when asked, so appended nodes are reached; the map
 * reports removals through onNodeRemoved.
 */
package app.util.collections;

import java.util.Iterator;
import java.util.Map;

// iterator that also returns nodes added to the map after it was created
@SuppressWarnings("rawtypes")
public final class ListIteratorWithAdditions extends SafeIterableMap.SupportRemove implements Iterator {
    public MapNode current;
    public final SafeIterableMap list;
    /**
     * Set again when the current node is removed while it had no predecessor, so next restarts at
     * the new head.
     */
    public boolean beforeFirst;

    public ListIteratorWithAdditions(SafeIterableMap list) {
        super(0);
        this.list = list;
        this.beforeFirst = true;
    }

    @Override
    public final void onNodeRemoved(MapNode node) {
        if(node == this.current) {
            // Runs before unlinking: with A, B, C and current B, removing B sets current to A, and
            // next then returns C.
            this.beforeFirst = (this.current = current.mPrevious) == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.beforeFirst) {
            return this.list.head != null;
        } else {
            return this.current != null && this.current.mNext != null;
        }
    }

    @Override
    public final Map.Entry<Object, Object> next() {
        if (this.beforeFirst) {
            this.beforeFirst = false;
            this.current = this.list.head;
        } else {
            this.current = this.current != null ? this.current.mNext : null;
        }

        return this.current;
    }
}
