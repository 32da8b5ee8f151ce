/*
 * Holds one process-wide raw HashMap, created empty and shared through a static field.
 */
package ads;

import java.util.HashMap;

public abstract class SharedCache {
    public static final HashMap entries = new HashMap<>(0);
}
