package elneren;

public final class LazyKeyHolder {
    /**
     * Holds the same value as LazyKeyHolderAlt here; keep both in step.
     */
    public static String lazyClassKeyName = "xz.a";
}
