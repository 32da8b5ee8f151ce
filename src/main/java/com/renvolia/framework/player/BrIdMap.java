/*
 * Static table that maps binding-variable id 0 to the name "_all".
 */
package com.renvolia.framework.player;

import android.util.SparseArray;

public abstract class BrIdMap{

    public static final SparseArray brIds = new SparseArray<String>(1);
    static {
        brIds.put(0, "_all");
    }
}
