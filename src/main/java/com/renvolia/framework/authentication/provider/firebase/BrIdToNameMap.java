/*
 * Supplies names for the local binding ids 0 to 13, which the firebase
 * DataBinderMapperImpl.convertBrIdToString looks up; any id outside that range gives null.
 */
package com.renvolia.framework.authentication.provider.firebase;

import android.util.SparseArray;

/**
 * Maps this module's local binding ids to their names.
 */
public abstract class BrIdToNameMap {
  public static final SparseArray brIdNames;

  static {
    // Initial capacity 14 equals the number of puts below, one for each id from 0 to 13.
    brIdNames = new SparseArray(14);
  brIdNames.put(0, "_all");
  brIdNames.put(1, "band");
  brIdNames.put(2, "blurRadius");
  brIdNames.put(3, "dB");
  brIdNames.put(4, "decibels");
  brIdNames.put(5, "frequencyBand");
  brIdNames.put(6, "imageUrl");
  brIdNames.put(7, "maxDB");
  brIdNames.put(8, "minDB");
  brIdNames.put(9, "onEnterCallback");
  brIdNames.put(10, "onItemSelectedListener");
  brIdNames.put(11, "onProgressChangeListener");
  brIdNames.put(12, "password");
  brIdNames.put(13, "passwordHint");
  }
}
