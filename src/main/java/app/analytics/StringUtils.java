package app.analytics;

// Util para las cadenas.
public abstract class StringUtils {

  // Chequear si una cadena no esta en blanco.
  public static boolean isNotBlank(String str) {
    // trim() drops leading and trailing whitespace, so a string of only spaces counts as blank.
    return (str != null && !str.trim().isEmpty());
  }
}
