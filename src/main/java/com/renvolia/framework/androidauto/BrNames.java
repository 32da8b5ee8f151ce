/*
 * Static table from binding-field ids 0 through 11 to their field names, read by
 * convertBrIdToString in the Android Auto mapper.
 */
package com.renvolia.framework.androidauto;

import android.util.SparseArray;

public abstract class BrNames {
    public static final SparseArray brNames;

    static {
        // An id with no entry, such as 12, makes SparseArray.get return null.
        SparseArray names = new SparseArray(12);
        names.put(0, "_all");
        names.put(1, "band");
        names.put(2, "blurRadius");
        names.put(3, "dB");
        names.put(4, "decibels");
        names.put(5, "frequencyBand");
        names.put(6, "imageUrl");
        names.put(7, "maxDB");
        names.put(8, "minDB");
        names.put(9, "onItemSelectedListener");
        names.put(10, "onProgressChangeListener");
        names.put(11, "viewModel");
        brNames = names;
    }
}
