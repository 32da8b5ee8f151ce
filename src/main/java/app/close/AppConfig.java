/*
 * Reads configuration keyed by element type and path, as presence checks, single strings, string
 * arrays or string maps.
 */
package app.close;

import java.util.Map;

public interface AppConfig {
    boolean hasElement(String path);
    boolean hasValue(String elementType, String path);
    String getValue(String elementType, String path);

    String[] getArray(String elementType, String path);
    Map<String, String> getMap(String elementType, String path);
}
