/*
 * Holds a one-entry table mapping binding id 0 to the name "_all".
 */
package com.renvolia.framework.download.android;

import android.util.SparseArray;

public abstract class BindingIdNames {

    public static final SparseArray<String> brNames = new SparseArray<>(1);

    static {
        brNames.put(0, "_all");
    }

}
