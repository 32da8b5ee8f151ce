/*
 * Maps layout tags to layout ids for the download mapper's getLayoutId; it is declared with no
 * entries.
 */
package com.renvolia.framework.download;

import java.util.HashMap;

public abstract class DownloadLayoutIds {

  public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(0);
}
