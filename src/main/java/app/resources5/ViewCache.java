/*
 * Holds one shared, raw-typed static HashMap that any code may change.
 */
package app.resources5;

import java.util.HashMap;

public abstract class ViewCache {

    public final static HashMap cache = new HashMap<>(0);

}
