package banner;

/**
 * Key of BannerVM in the activity component's set of view model keys: the view model's class name, by which Hilt's factory finds it.
 */
public final class BannerLazyClassKeyStore {
    public static String lazyClassKeyName = "ie.dalmetix.base.viewmodel.compose.banner.BannerVM";
}
