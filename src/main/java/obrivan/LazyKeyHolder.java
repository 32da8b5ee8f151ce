package obrivan;

/**
 * Holds a fully qualified view model class name in a mutable static string.
 */
public final class LazyKeyHolder {
    public static String lazyClassKeyName = "ie.dalmetix.base.viewmodel.compose.banner.BannerVM";
}
