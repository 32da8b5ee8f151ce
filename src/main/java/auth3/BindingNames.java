/*
 * Fills, once at class load, a shared lookup from the binding variable ids 0 through 11 to their
 * names.
 */
package auth3;

import android.util.SparseArray;

// Binding variable ids and their names.
public abstract class BindingNames {
  /**
   * Capacity 12 fits the twelve puts below without regrowth; get on any other id returns null.
   */
  public static final SparseArray<String> names = new SparseArray<>(12);

  static {
    // Keys go in ascending order, so each put appends at the end.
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
    names.put(11, "selectedTypePosition");
  }
}
