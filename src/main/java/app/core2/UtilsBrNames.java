/*
 * Maps int keys to names; only key 0 is filled, with "_all".
 */
package app.core2;

import android.util.SparseArray;

public abstract class UtilsBrNames {
    public static final SparseArray<String> ids = new SparseArray(1);

    static {
        ids.put(0, "_all");
    }
}
