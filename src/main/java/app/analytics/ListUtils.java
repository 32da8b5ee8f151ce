package app.analytics;

import java.util.List;

// Util para listas.
public abstract class ListUtils {

  // Chequear si una lista no esta vacia.
  public static boolean isNotEmpty(List<?> list) {
    // A null list counts as empty.
    return (list != null && !list.isEmpty());
  }
}
