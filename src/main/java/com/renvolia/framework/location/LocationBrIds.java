/*
 * Holds binding-id names for the location module; only id 0, "_all", is registered.
 */
package com.renvolia.framework.location;

import android.util.SparseArray;

public abstract class LocationBrIds {

  public static final SparseArray brIdNames = new SparseArray<>(1);

  static {
    brIdNames.put(0, "_all");
  }
}
