/*
 * Holds one mutable static string naming a class key.
 */
package app.minerio;

public final class LazyClassKeyHolderAlt {
    public static String lazyClassKeyName = "yy.a";
}
