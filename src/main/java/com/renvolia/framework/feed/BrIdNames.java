/*
 * Holds one binding-id name: id 0 maps to "_all".
 */
package com.renvolia.framework.feed;

import android.util.SparseArray;

public abstract class BrIdNames {
    public static final SparseArray<String> brNames = new SparseArray<>(1);

    static {
        brNames.put(0, "_all");
    }
}
