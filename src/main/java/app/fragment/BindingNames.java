/*
 * Builds, once at class load, a read-only lookup from small int ids to eleven names, numbered 0 to
 * 10 in alphabetical order.
 */
package app.fragment;

import android.util.SparseArray;

public abstract class BindingNames {
    public static final SparseArray<String> namesById;

    static {
        // The initial capacity of 11 matches the eleven entries put below.
        SparseArray<String> array = new SparseArray<>(11);
        array.put(0, "_all");
        array.put(1, "band");
        array.put(2, "blurRadius");
        array.put(3, "dB");
        array.put(4, "decibels");
        array.put(5, "frequencyBand");
        array.put(6, "imageUrl");
        array.put(7, "maxDB");
        array.put(8, "minDB");
        array.put(9, "onItemSelectedListener");
        array.put(10, "onProgressChangeListener");
        namesById=array;
    }
}
