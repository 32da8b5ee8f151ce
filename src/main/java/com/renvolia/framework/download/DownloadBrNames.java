/*
 * Holds the table from data binding property ids to their names, which the download mapper's
 * convertBrIdToString reads.
 */
package com.renvolia.framework.download;

import android.util.SparseArray;

public abstract class DownloadBrNames {

  /**
   * Filled once at class load with ids 0 through 11 and no gaps.
   */
  public static final SparseArray<String> brNames = new SparseArray<>(12);

  static {
    brNames.put(0, "_all");
    brNames.put(1, "band");
    brNames.put(2, "blurRadius");
    brNames.put(3, "dB");
    brNames.put(4, "decibels");
    brNames.put(5, "frequencyBand");
    brNames.put(6, "imageUrl");
    brNames.put(7, "maxDB");
    brNames.put(8, "minDB");
    brNames.put(9, "onItemSelectedListener");
    brNames.put(10, "onProgressChangeListener");
    brNames.put(11, "viewModel");
  }
}
