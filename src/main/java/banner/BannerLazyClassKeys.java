package banner;

/**
 * Key of BannerVM in the view model component's factory map: the view model's class name, by which Hilt's factory finds it.
 */
public final class BannerLazyClassKeys {
    public static String lazyClassKeyName = "ie.dalmetix.base.viewmodel.compose.banner.BannerVM";
}
