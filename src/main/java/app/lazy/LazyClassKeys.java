package app.lazy;

/**
 * Kept as a mutable static so the registered name can be replaced at run time.
 */
public final class LazyClassKeys {
    // Name of the class registered under a lazy class key
    public static String lazyClassKeyName = "app.lazy.CategoryItemViewModel";
}
