/*
 * Static table that maps integer binding ids 0 to 10 to property names, with id 0 mapped to
 * "_all".
 */
package app.binding3;

import android.util.SparseArray;

public abstract class BindingKeys {
    public static final SparseArray keys;

    static {
        // A capacity of 11 matches the eleven ids put below.
        SparseArray sparseArray = new SparseArray(11);
        keys = sparseArray;
        sparseArray.put(0, "_all");
        sparseArray.put(1, "band");
        sparseArray.put(2, "blurRadius");
        sparseArray.put(3, "dB");
        sparseArray.put(4, "decibels");
        sparseArray.put(5, "frequencyBand");
        sparseArray.put(6, "imageUrl");
        sparseArray.put(7, "maxDB");
        sparseArray.put(8, "minDB");
        sparseArray.put(9, "onItemSelectedListener");
        sparseArray.put(10, "onProgressChangeListener");
    }
}
