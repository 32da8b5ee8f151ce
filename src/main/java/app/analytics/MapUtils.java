package app.analytics;

import java.util.Map;

// Util para mapas.
public abstract class MapUtils {

  // Checkear si un mapa no esta vacio.
  public static boolean isNotEmpty(Map<?, ?> map) {
    // A null map counts as empty.
    return (map != null && !map.isEmpty());
  }
}
