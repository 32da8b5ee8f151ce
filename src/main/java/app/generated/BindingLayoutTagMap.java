package app.generated;

import java.util.HashMap;

/**
 * Layout tags of the framework base module to their layout ids; the module has no layouts.
 */
public abstract class BindingLayoutTagMap {
    public static final HashMap<String, Integer> layoutTags = new HashMap<>(0);
}
