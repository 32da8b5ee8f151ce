package app.util.collections;

/**
 * Iterates the map's nodes from head to tail when the direction is 0, and from tail to head
 * for any other direction.
 */
public final class DescendingIterator extends SafeIterator {
    public final int direction;

    public DescendingIterator(MapNode start, MapNode end, int direction) {
        this.direction = direction;
        // Swapped on purpose: SafeIterator's end is the next node to return and start the last, so
        // iteration begins at the start argument.
        this.end = start;
        this.start = end;
    }

    @Override
    public MapNode nextNode(MapNode node) {
        switch (direction) {
            case 0 :
                return node.mNext;
            // Any non-zero direction walks from tail to head.
            default :
                return node.mPrevious;
        }
    }

    @Override
    public MapNode previousNode(MapNode node) {
        switch (direction) {
            case 0 :
                return node.mPrevious;
            default :
                return node.mNext;
        }
    }
}
