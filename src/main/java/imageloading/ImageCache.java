/*
 * Shared static raw HashMap, created empty with an initial capacity of zero.
 */
package imageloading;

import java.util.HashMap;

public abstract class ImageCache {

    public static final HashMap cache = new HashMap(0);
}
