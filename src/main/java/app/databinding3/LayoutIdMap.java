/*
 * Maps layout path keys, each ending in _0, to layout ids from LayoutResources, filled once in a
 * static block when the class loads.
 */
package app.databinding3;

import java.util.HashMap;

public abstract class LayoutIdMap {
  public final static HashMap layoutIds = new HashMap(3);
  static {
    layoutIds.put("layout/fragment_debug_dialog_0", LayoutResources.fragment_debug_dialog);
    layoutIds.put("layout/fragment_debug_home_0", LayoutResources.fragment_debug_home);
    layoutIds.put("layout/fragment_dialog_login_0", LayoutResources.fragment_dialog_login);
  }
}
