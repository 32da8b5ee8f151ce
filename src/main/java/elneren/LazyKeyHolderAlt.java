package elneren;

public final class LazyKeyHolderAlt {
    /**
     * Holds the same value as LazyKeyHolder here; keep both in step.
     */
    public static String lazyClassKeyName = "xz.a";
}
