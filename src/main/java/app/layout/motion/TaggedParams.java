/*
 * A mutable holder of an id, a type and a parameter map; getParams returns the map field itself,
 * typed String to String.
 */
package app.layout.motion;

import java.util.HashMap;

public final class TaggedParams {
    public HashMap params;
    public String id;
    public String type;
    public final String getId() {
        return id;
    }
    public final HashMap<String, String> getParams() {
        return params;
    }
    public final String getType() {
        return type;
    }
}
