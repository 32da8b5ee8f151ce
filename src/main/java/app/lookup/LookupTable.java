/*
 * Holds one process-wide static HashMap, created empty with zero initial capacity.
 */
package app.lookup;

import java.util.HashMap;

public abstract class LookupTable {
    public static final HashMap lookupMap = new HashMap<>(0);
}
