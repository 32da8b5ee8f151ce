/*
 * Holds one shared static sparse array whose only entry maps id 0 to "_all".
 */
package co;

import android.util.SparseArray;

public abstract class BrIdNames {
    public static final SparseArray tags = new SparseArray(1);

    static {
        tags.put(0, "_all");
    }
}
