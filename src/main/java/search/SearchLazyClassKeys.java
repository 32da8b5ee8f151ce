package search;

/**
 * Key of SearchViewModel in the view model component's factory map: the view model's class name, by which Hilt's factory finds it.
 */
public final class SearchLazyClassKeys {
    public static String lazyClassKeyName = "search.SearchViewModel";
}
