/*
 * Holds one mutable static string with the same text as LazyClassKeys.
 */
package publisher;

public final class LazyClassConfig {
    public static String lazyClassKeyName = "publisher.PublisherViewModel";
}
