/*
 * Holds a shared SparseArray whose only entry maps key 0 to "_all".
 */
package app.http;

import android.util.SparseArray;

public abstract class SearchKeyMap {
    public static final SparseArray defaultKeys = new SparseArray(1);

    static {
        defaultKeys.put(0, "_all");
    }

}
