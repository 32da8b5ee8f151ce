/*
 * An empty string-to-int map with initial capacity zero, never filled here.
 */
package app.lifecycle;

import java.util.HashMap;

public abstract class LifecycleLayoutIds {
    public static final HashMap<String, Integer> infos = new HashMap(0);
}
