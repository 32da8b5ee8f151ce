/*
 * Maps int keys 0 to 11 back to property name strings in a SparseArray sized for those 12 entries,
 * filled once when the class loads, so a lookup such as get(11) yields viewModel.
 */
package app.databinding3;

import android.util.SparseArray;

public abstract class PropertyNames {
  public final static SparseArray propertyNames = new SparseArray(12);
  static {
    propertyNames.put(0, "_all");
    propertyNames.put(1, "band");
    propertyNames.put(2, "blurRadius");
    propertyNames.put(3, "dB");
    propertyNames.put(4, "decibels");
    propertyNames.put(5, "frequencyBand");
    propertyNames.put(6, "imageUrl");
    propertyNames.put(7, "maxDB");
    propertyNames.put(8, "minDB");
    propertyNames.put(9, "onItemSelectedListener");
    propertyNames.put(10, "onProgressChangeListener");
    propertyNames.put(11, "viewModel");
  }
}
