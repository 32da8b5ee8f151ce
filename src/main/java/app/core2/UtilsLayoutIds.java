/*
 * An empty string-to-int map with initial capacity zero, never filled here.
 */
package app.core2;

import java.util.HashMap;

public abstract class UtilsLayoutIds {
    public static final HashMap<String, Integer> infos = new HashMap(0);
}
