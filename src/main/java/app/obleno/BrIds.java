/*
 * Holds a fixed table from small integer property ids, 0 through 10, to binding property names,
 * filled once when the class loads.
 */
package app.obleno;

import android.util.SparseArray;

public abstract class BrIds {
    /**
     * Capacity 11 matches the eleven entries put below, so the array is never resized.
     */
    public static final SparseArray<String> keys = new SparseArray<>(11);

    static {
        // Id 0 is "_all"; the rest follow in alphabetical order of name.
        keys.put(0, "_all");
        keys.put(1, "band");
        keys.put(2, "blurRadius");
        keys.put(3, "dB");
        keys.put(4, "decibels");
        keys.put(5, "frequencyBand");
        keys.put(6, "imageUrl");
        keys.put(7, "maxDB");
        keys.put(8, "minDB");
        keys.put(9, "onItemSelectedListener");
        keys.put(10, "onProgressChangeListener");
    }
}
