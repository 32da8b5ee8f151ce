/*
 * Static lookup table holding one entry: key 0 mapped to "_all".
 */
package app.consent2;

import android.util.SparseArray;

public abstract class DataBindingKeys {
    public static final SparseArray keys;

    static {
        (keys = new SparseArray(1)).put(0, (Object)"_all");
    }
}
