/*
 * Static HashMap created empty once, when the class loads.
 */
package app.consent2;

import java.util.HashMap;

public abstract class DataBindingMap {
  public static final HashMap bindings;

  static
  {
    bindings =  new HashMap(0);
  }
}
