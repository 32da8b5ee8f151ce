/*
 * A string-keyed HashMap that also acts as a BaseItem, identified by its public integer id field
 * rather than by any map entry. The overridden key lookups accept only String keys: a null or
 * non-String key gets false, null or the supplied default without reaching the map, and a String
 * key is cast and passed to a String-typed overload that calls the HashMap code. The getter-style
 * aliases getKeys, getEntries, getValues and getSize return the HashMap views and count, and the
 * overridden view methods route through them.
 */
package ie.dalmetix.core.model.mixed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ie.dalmetix.core.model.BaseItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

@SuppressWarnings({"NullableProblems", "unused"})
public final class MixedItem
        extends HashMap<String, Object>
        implements BaseItem {

    // Not stored in the map; a null id makes getId return the text "null", since
    // String.valueOf(Object) prints a null reference that way.
    public Integer id;

    @Override
    @NonNull
    public final String getId() {
        return String.valueOf(id);
    }

    // Map (String, Object)

    public final boolean containsKey(@NonNull final String key) {
        return super.containsKey(key);
    }

    @Override
    public final boolean containsKey(@Nullable final Object key) {
        // Null and non-String keys count as absent; the cast picks the String overload, so this
        // method does not call itself.
        if (!(key instanceof String)) return false;
        return containsKey(((String) key));
    }

    @NonNull
    public final Set<Entry<String, Object>> getEntries() {
        return super.entrySet();
    }

    @Override
    @NonNull
    public final Set<Entry<String, Object>> entrySet() {
        return getEntries();
    }

    @Nullable
    public final Object get(@NonNull final String key) {
        return super.get(key);
    }

    @Override
    @Nullable
    public final Object get(@Nullable final Object key) {
        // A null or non-String key yields null without a lookup, the same result as a String key
        // with no entry.
        if (!(key instanceof String)) return null;
        return get(((String) key));
    }

    @NonNull
    public final Set<String> getKeys() {
        return super.keySet();
    }

    @Override
    @NonNull
    public final Set<String> keySet() {
        return getKeys();
    }

    @NonNull
    public final Object getOrDefault(@NonNull final String key, @NonNull final Object defaultValue) {
        return super.getOrDefault(key, defaultValue);
    }

    @Override
    @NonNull
    public final Object getOrDefault(@Nullable final Object key, @NonNull final Object defaultValue) {
        // For a non-String key the default comes back directly, e.g. getOrDefault(7, "x") yields
        // "x".
        if (!(key instanceof String)) return defaultValue;
        return getOrDefault(((String) key), defaultValue);
    }

    public final int getSize() {
        return super.size();
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Nullable
    public final Object remove(@NonNull final String key) {
        return super.remove(key);
    }

    @Override
    @Nullable
    public final Object remove(@Nullable final Object key) {
        if (!(key instanceof String)) return null;
        return remove(((String) key));
    }

    public final boolean remove(@NonNull final String key, @Nullable final Object value) {
        return super.remove(key, value);
    }

    @Override
    public final boolean remove(@Nullable final Object key, @Nullable final Object value) {
        if (!(key instanceof String)) return false;
        // A null value returns false before the map is consulted, so this two-argument form never
        // removes an entry whose stored value is null.
        if (value == null) return false;
        return remove(((String) key), value);
    }

    @NonNull
    public final Collection<Object> getValues() {
        return super.values();
    }

    @Override
    @NonNull
    public final Collection<Object> values() {
        return getValues();
    }

}
