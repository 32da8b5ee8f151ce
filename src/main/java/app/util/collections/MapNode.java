/*
 * Holds one key and one value, both fixed at construction, plus public next and previous links;
 * nothing here touches the links, so whatever code builds the chain sets them and keeps them
 * consistent.
 */
package app.util.collections;

import java.util.Map;

/**
 * One entry of {@link SafeIterableMap}: the key and value with links to its neighbours in
 * insertion order.
 */
public class MapNode implements Map.Entry<Object, Object> {

    public final Object mKey;
    public final Object mValue;
    public MapNode mNext;
    public MapNode mPrevious;

    public MapNode(Object key, Object value) {
        this.mKey = key;
        this.mValue = value;
    }

    @Override
    public Object getKey() {
        return mKey;
    }

    @Override
    public Object getValue() {
        return mValue;
    }

    @Override
    public Object setValue(Object value) {
        // The value is final, so changing an entry always fails.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // Only another MapNode can be equal; a different Map.Entry type with the same key and
        // value is not.
        if (!(obj instanceof MapNode)) return false;
        MapNode entry = (MapNode) obj;
        return mKey.equals(entry.mKey) && mValue.equals(entry.mValue);
    }

    @Override
    public int hashCode() {
        return mKey.hashCode() ^ mValue.hashCode();
    }

    @Override
    public String toString() {
        return mKey + "=" + mValue;
    }
}
