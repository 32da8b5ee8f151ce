/*
 * Exposes one shared static raw map, created empty with initial capacity zero.
 */
package co;

import java.util.HashMap;

public abstract class LayoutIdLookup {
    public static final HashMap cache = new HashMap(0);
}
