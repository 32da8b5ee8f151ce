package app.lazy;

/**
 * Holds the same value as the field in LazyClassKeys; both must be changed together.
 */
public final class LazyClassKeyStore {
    // Name of the class registered under a lazy class key
    public static String lazyClassKeyName = "app.lazy.CategoryItemViewModel";
}
