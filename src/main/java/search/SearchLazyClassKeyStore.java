package search;

/**
 * Key of SearchViewModel in the activity component's set of view model keys: the view model's class name, by which Hilt's factory finds it.
 */
public final class SearchLazyClassKeyStore {
    public static String lazyClassKeyName = "search.SearchViewModel";
}
