package com.renvolia.framework.authentication.provider.firebase;

import java.util.HashMap;

/**
 * Maps layout tags to layout resource ids.
 */
public abstract class LayoutIdMap {
  public static final HashMap layoutIdMap;

  static {
    // Holds one entry: the tag that DataBinderMapperImpl.getDataBinder accepts for the confirm
    // password dialog.
    layoutIdMap = new HashMap(1);
    layoutIdMap.put("layout/confirm_password_dialog_0", LayoutIds.confirm_password_dialog);
  }
}
