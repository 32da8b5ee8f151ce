/*
 * Names binding ids for the core mapper; only id 0, named "_all", is stored.
 */
package com.renvolia.framework.core;

import android.util.SparseArray;

public abstract class BrIdNames {
    public static final SparseArray names;

    static {
        SparseArray sparseArray = new SparseArray(1);
        names = sparseArray;
        sparseArray.put(0, "_all");
    }
}
