/*
 * Holds one shared HashMap, raw-typed and created empty, reachable from any class.
 */
package app.net;

import java.util.HashMap;

public abstract class MapHolder {

    public static final HashMap map = new HashMap<>(0);
}
