/*
 * Holds a shared, initially empty map from layout name to integer id.
 */
package app.obleno;

import java.util.HashMap;

public abstract class LayoutIds {

    public static final HashMap<String, Integer> cache = new HashMap<String, Integer>(0);
}
