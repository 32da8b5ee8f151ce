package podcastcategories;

/**
 * Key of CategoriesVM in the view model component's factory map: the view model's class name, by which Hilt's factory finds it.
 */
public final class PodcastCategoriesLazyClassKeys {
    public static String lazyClassKeyName = "ie.dalmetix.base.viewmodel.compose.categories.CategoriesVM";
}
