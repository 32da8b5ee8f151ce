package app.util.collections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * A {@link SafeIterableMap} that also keeps a HashMap from keys to nodes, so that finding a node
 * does not walk the list.
 */
public class FastSafeIterableMap extends SafeIterableMap {

    /**
     * Must hold exactly the nodes in the linked list; putIfAbsent and remove keep the two in step.
     */
    public final HashMap mHashMap = new HashMap<>();

    @Nullable @Override
    public final MapNode findNode(@NonNull Object key) {
        return (MapNode)mHashMap.get(key);
    }

    /**
     * Returns the entry added just before the entry of the given key, or null.
     */
    @Nullable public final Map.Entry<Object, Object> ceil(@NonNull Object k) {
        if(mHashMap.containsKey(k)) {
            // Returns the previous node, not a larger key; the head's key gives null, the same as
            // an absent key.
            return ((MapNode)mHashMap.get(k)).mPrevious;
        }
        return null;
    }

    /**
     * Checks whether the key is contained in the map.
     *
     * @param k The key to check.
     * @return True, if the key is contained.
     */
    public final boolean contains(@NonNull Object k) {
        return mHashMap.containsKey(k);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object putIfAbsent(@NonNull Object key, @NonNull Object v) {
        MapNode current = findNode(key);
        if(current != null) {
            return current.mValue;
        }

        // Same append as the base putIfAbsent, plus recording the node in mHashMap.
        MapNode newMapNode = new MapNode(key, v);
        this.count++;
        if (this.tail == null) {
            this.head = newMapNode;
            this.tail = newMapNode;
        } else {
            this.tail.mNext = newMapNode;
            newMapNode.mPrevious = this.tail;
            this.tail = newMapNode;
        }
        mHashMap.put(key, newMapNode);

        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object remove(@NonNull Object key) {
        // super.remove finds the node through the overridden findNode, so the hash entry must be
        // removed only afterwards.
        Object v = super.remove(key);
        mHashMap.remove(key);

        return v;
    }
}
