/*
 * Fixed table from binding ids 0 to 11 to property names, filled once in the static initialiser
 * and read by DataBinderMapperImpl.convertBrIdToString; id 0 maps to "_all".
 */
package com.renvolia.framework.analytics;

import android.util.SparseArray;

public abstract class DataBindingBrIds {
    public static final SparseArray brIdNames = new SparseArray(12);

    static {
        brIdNames.put(0, "_all");
        brIdNames.put(1, "band");
        brIdNames.put(2, "blurRadius");
        brIdNames.put(3, "dB");
        brIdNames.put(4, "decibels");
        brIdNames.put(5, "frequencyBand");
        brIdNames.put(6, "imageUrl");
        brIdNames.put(7, "maxDB");
        brIdNames.put(8, "minDB");
        brIdNames.put(9, "onItemSelectedListener");
        brIdNames.put(10, "onProgressChangeListener");
        brIdNames.put(11, "viewModel");
    }
}
