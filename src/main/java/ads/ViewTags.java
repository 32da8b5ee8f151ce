/*
 * Holds a static sparse array of string keys, seeded at class load with key 0 mapped to "_all".
 */
package ads;

import android.util.SparseArray;

public abstract class ViewTags {
    public static final SparseArray<String> keys = new SparseArray<>(1);

    static {
        keys.put(0, "_all");
    }
}
