package consent;

import java.util.HashMap;

/**
 * Layout tags of the Didomi consent module's data binding mapper: the module binds no layouts,
 * so the table is empty.
 */
public abstract class DidomiLayoutIds {
    public static final HashMap layouts = new HashMap(0);
}
