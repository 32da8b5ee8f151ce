/*
 * Provides a shared sparse array that maps key 0 to "_all".
 */
package app.net;

import android.util.SparseArray;

public abstract class SparseKeyMap {

    public static final SparseArray<String> keys = new SparseArray<>(1);

    static {
        keys.put(0, "_all");
    }
}
