package app.analytics;

import java.util.regex.Pattern;

// Patrones para las URL y dominios.
public final class UrlPatterns {
  // Patron de validez de dominio.
  public static final Pattern API_HOST_PATTERN = Pattern.compile("^https://(?i)[a-zA-Z0-9-]*\\.sdkhost\\.example$");
}
