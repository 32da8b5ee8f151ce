/*
 * Holds one static, raw-typed HashMap shared process-wide, created empty at class load.
 */
package app.location;

import java.util.HashMap;

public abstract class RequestCache {
    public static final HashMap cache;
    static {
        cache = new HashMap<>(0);
    }
}
