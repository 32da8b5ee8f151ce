/*
 * Holds one mutable static string naming a class key.
 */
package app.minerio;

public final class LazyClassKeyHolder {
    public static String lazyClassKeyName = "yy.a";
}
