/*
 * Holds one shared, mutable map from strings to integers, empty when the class loads.
 */
package auth3;

import java.util.HashMap;

public abstract class BindingMappers {
    public static final HashMap<String, Integer> mappers = new HashMap(0);
}
