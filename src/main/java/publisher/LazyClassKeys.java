/*
 * Holds one mutable static string with the same text as LazyClassConfig; assigning either one
 * leaves the other unchanged.
 */
package publisher;

public final class LazyClassKeys {
    public static String lazyClassKeyName = "publisher.PublisherViewModel";
}
