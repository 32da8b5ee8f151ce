/*
 * Holds one shared raw HashMap that starts empty, created with initial capacity zero.
 */
package app.http;

import java.util.HashMap;

public abstract class RegistryMap {

    public static final HashMap emptyMap = new HashMap(0);
}
