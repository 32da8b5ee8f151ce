/*
 * Holds one process-wide static HashMap, empty when the class loads.
 */
package app.binding3;

import java.util.HashMap;

public abstract class SharedCache {
    public static final HashMap entries = new HashMap(0);
}
