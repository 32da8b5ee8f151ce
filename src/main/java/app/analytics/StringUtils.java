package app.analytics;

// Util para las cadenas.
public abstract class StringUtils {

  // Chequear si una cadena no esta en blanco.
  public static boolean isNotBlank(String str) {
    // trim() drops leading and trailing whitespace, so a string of only spaces counts as blank.
    return (str != null && !str.trim().isEmpty());
  }
  // True when the string is null or has no characters (blank strings are not empty).
  public static boolean isEmpty(String str) {
    return str == null || str.isEmpty();
  }

  // True when the list is null or holds nothing.
  public static boolean isEmpty(java.util.Collection<?> items) {
    return items == null || items.isEmpty();
  }

  // Null-safe equality: two nulls match, a null and a string don't.
  public static boolean safeStringCompare(String a, String b) {
    return a == null ? b == null : a.equals(b);
  }
}
