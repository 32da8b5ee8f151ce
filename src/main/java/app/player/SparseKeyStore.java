/*
 * Holds a static SparseArray that maps key 0 to the string "_all".
 */
package app.player;

import android.util.SparseArray;

public abstract class SparseKeyStore {
    public static final SparseArray keyNames = new SparseArray(1);

    static {
        keyNames.put(0, "_all");
    }
}
