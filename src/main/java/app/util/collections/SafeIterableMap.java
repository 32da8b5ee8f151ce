/*
 * Insertion-ordered map kept as a doubly linked list of MapNode entries from head to tail, with
 * count tracking the size. Each iterator it creates is stored in the weak listeners map. Before a
 * node is unlinked, remove calls onNodeRemoved on every listener, so iteration can continue past
 * removals. Lookups walk the list unless a subclass overrides findNode.
 */
package app.util.collections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A linked map that can be iterated while entries are removed: every iterator created by it
 * is told about removed nodes so that it can skip them.
 */
public class SafeIterableMap implements Iterable {
    /**
     * Keys are the registered iterators and are held weakly, so an iterator dropped by its caller
     * can be collected and stops receiving notices; the false values are never read.
     */
    public final WeakHashMap listeners = new WeakHashMap<>();
    public int count = 0;
    @Nullable
    public MapNode head;
    @Nullable
    public MapNode tail;

    @SuppressWarnings("unchecked")
    public MapNode findNode(@NonNull Object key) {
        MapNode currentMapNode = head;
        while(currentMapNode != null && !currentMapNode.mKey.equals(key)) {
            currentMapNode = currentMapNode.mNext;
        }

        return currentMapNode;
    }

    /**
     * Iterate over map with descending order. This call shares all iterators properties with
     * {@link #iterator()}
     *
     * @return An iterator with descending order
     * @see #iterator()
     */
    public final Iterator<Map.Entry<Object, Object>> descendingIterator() {
        // direction 1: from tail to head
        DescendingIterator descendingIterator = new DescendingIterator(this.tail, this.head, 1);
        // Constructed with tail as the first node and head as the last, so it walks mPrevious
        // links.
        this.listeners.put(descendingIterator, false);

        return descendingIterator;
    }

    @Nullable public final Map.Entry<Object, Object> eldest() {
        return this.head;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return  false;
        }
        SafeIterableMap map=  (SafeIterableMap) obj;
        // Sizes are checked first, then entries are compared position by position in insertion
        // order, so the same pairs inserted in a different order can compare unequal.
        if(this.size() != map.size()) return false;
        Iterator<Map.Entry<Object, Object>> iterator1 = this.iterator();
        Iterator<Map.Entry<Object, Object>> iterator2 = map.iterator();
        while(iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry next1 = iterator1.next();
            Object next2 = iterator2.next();
            if(next1 == null && next2 != null || next1 != null && !next1.equals(next2)) {
                return false;
            }
        }

        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Override
    public final int hashCode() {
        int h = 0;
        Iterator<Map.Entry<Object, Object>> iterator = this.iterator();
        while(iterator.hasNext()) {
            Map.Entry next = iterator.next();
            // A sum of entry hashes, so the result does not depend on order.
            h += next.hashCode();
        }

        return h;
    }

    // ascending
    @Override
    public final Iterator<Map.Entry<Object, Object>> iterator() {
        // direction 0: from head to tail
        DescendingIterator descendingIterator = new DescendingIterator(this.head,this.tail, 0);
        this.listeners.put(descendingIterator, false);

        return descendingIterator;
    }

    // safe iterator
    public final ListIteratorWithAdditions iteratorWithAdditions() {
        ListIteratorWithAdditions listIteratorWithAdditions = new ListIteratorWithAdditions(this);
        this.listeners.put(listIteratorWithAdditions, false);

        return listIteratorWithAdditions;
    }

    @Nullable public final Map.Entry<Object, Object> newest() {
        return this.tail;
    }

    @Nullable
    public Object putIfAbsent(@NonNull Object key, @NonNull Object v) {
        MapNode currentMapNode = findNode(key);
        // An existing key keeps its old value, which is returned instead of null, and the new
        // value is discarded.
        if(currentMapNode != null) {
            return currentMapNode.mValue;
        }
        MapNode mapNode = new MapNode(key, v);
        this.count++;
        // Appended at the tail; ascending iterators created earlier stop at the tail they
        // captured, so only iteratorWithAdditions reaches the new node.
        if (this.tail == null) {
            this.head = mapNode;
            this.tail = this.head;
        } else {
            this.tail.mNext = mapNode;
            mapNode.mPrevious = this.tail;
            this.tail = mapNode;
        }

        return null;
    }

    @Nullable public Object remove(@NonNull Object key) {
        MapNode toRemove =  findNode(key);
        if(toRemove == null) {
            return null;
        }
        count--;
        Iterator iterator = this.listeners.keySet().iterator();

        Object next;
        // Iterators are told before the links change, so each can still follow the removed node's
        // neighbours to reposition itself.
        if(!this.listeners.isEmpty()) {
            while(iterator.hasNext()) {
                next = iterator.next();
                ((SafeIterableMap.SupportRemove)next).onNodeRemoved(toRemove);
            }
        }

        // Unlinks the node: with a, b, c, removing b joins a to c, removing a makes b the head,
        // and removing c makes b the tail.
        if(toRemove.mPrevious != null) {
            toRemove.mPrevious.mNext = toRemove.mNext;
        } else {
            head = toRemove.mNext;
        }

        if(toRemove.mNext != null) {
            toRemove.mNext.mPrevious = toRemove.mPrevious;
        } else {
            tail = toRemove.mPrevious;
        }

        // Clearing the links detaches the node, so anything still holding it cannot walk back into
        // the list.
        toRemove.mNext = toRemove.mPrevious = null;

        return toRemove.mValue;
    }

    public final int size() {
        return this.count;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator iterator = this.iterator();
        while(iterator.hasNext()) {
            sb.append(iterator.next().toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }

        sb.append("]");
        return sb.toString();
    }

    /**
     * Base type for registered iterators; remove casts every listener key to it.
     */
    public abstract static class SupportRemove {
        public SupportRemove() {}

        public abstract void onNodeRemoved(MapNode node);

        public SupportRemove(int i) {}
    }
}
