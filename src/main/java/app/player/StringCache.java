/*
 * Holds one shared static HashMap, created empty.
 */
package app.player;

import java.util.HashMap;

public abstract class StringCache {
    public static final HashMap cache = new HashMap(0);
}
