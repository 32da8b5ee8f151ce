/*
 * Maps thread ids to values using two parallel arrays sorted by key and searched by binary search.
 * The arrays never grow: trySet overwrites the value of an existing key in place, and newWith
 * returns a larger copy with one key inserted, leaving this map unchanged. Entries set to null
 * remain until the next newWith, which drops them.
 */
package app.threadstate;

public final class ThreadMap {

    public static final int $stable = 8;

    public final int size;

    public final long[] keys;

    public final Object[] values;

    public ThreadMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    /**
     * Returns the index when the key is found and a negative number otherwise, which callers treat
     * only as absent; e.g. keys [3,7,9] and key 7 give m=1 on the first step, so the result is 1.
     */
    public final int indexOf(long key) {
        int size = this.size - 1;
        if (size == -1) return -1;

        long[] keys = this.keys;
        // A single key is compared directly without the loop.
        if (size == 0) {
            long key1 = keys[0];
            if (key1 == key) return 0;
            if (key1 > key) {
                return -2;
            }
            return -1;
        }

        int l = 0;
        int r = size;
        while (l <= r) {
            // the unsigned shift keeps the midpoint non-negative
            int m = (l + r) >>> 1;
            long atM = keys[m];
            long cmp = atM - key;
            if (cmp < 0) {
                l = m + 1;
            } else if (cmp > 0) {
                r = m - 1;
            } else {
                return m;
            }
        }
        return -(l + 1);
    }

    public final Object get(long key) {
        int index = indexOf(key);
        if (index >= 0) {
            return values[index];
        }

        return null;
    }

    // Copies the entries with non-null values and inserts the key in sorted order.
    public final ThreadMap newWith(long key, Object value) {

        Object[] values = this.values;
        // Counts the entries whose value is non-null, since only those are carried over; e.g.
        // values [a, null, c] give 2, so the new size is 3.
        int nullValues = 0;
        for (Object v : values) {
            if (v != null) nullValues = nullValues + 1;
        }

        int newSize = nullValues + 1;
        long[] keys = new long[newSize];
        Object[] newValues = new Object[newSize];

        if (newSize > 1) {
            int i = 0;
            int j = 0;
            long[] oldKeys = this.keys;
            int size = this.size;
            // Copies live entries in key order until reaching the first key larger than the new
            // one, where the new key is placed; e.g. with keys [3,7] and 5 inserted, 3 is copied,
            // then 7 > 5, so 5 lands at index 1.
            while (i < newSize && j < size) {
                long k = oldKeys[j];
                Object value1 = values[j];

                if (k > key) {
                    keys[i] = key;
                    newValues[i] = value;
                    i = i + 1;
                    break;
                }
                if (value1 != null) {
                    keys[i] = k;
                    newValues[i] = value1;
                    i = i + 1;
                }
                j = j + 1;
            }

            // Every old key was smaller, so the new key goes last, at the index equal to the live
            // count.
            if (j == size) {
                keys[nullValues] = key;
                newValues[nullValues] = value;
            } else {
                // Copies the rest, starting with the larger key that stopped the first loop; in
                // the example, 7 lands at index 2, giving [3,5,7].
                while (i < newSize) {
                    long k = oldKeys[j];
                    Object value1 = values[j];
                    if (value1 != null) {
                        keys[i] = k;
                        newValues[i] = value1;
                        i = i + 1;
                    }
                    j = j + 1;
                }
            }
        } else {
            keys[0] = key;
            newValues[0] = value;
        }

        return new ThreadMap(newSize, keys, newValues);
    }

    public final boolean trySet(long key, Object value) {
        int index = indexOf(key);
        // Writes into the array this map shares with any reader holding it, so that reader sees
        // the change.
        if (index >= 0) {
            values[index] = value;
            return true;
        }

        return false;
    }
}
