package podcastcategories;

/**
 * Key of CategoriesVM in the activity component's set of view model keys: the view model's class name, by which Hilt's factory finds it.
 */
public final class PodcastCategoriesLazyClassKeyStore {
    public static String lazyClassKeyName = "ie.dalmetix.base.viewmodel.compose.categories.CategoriesVM";
}
