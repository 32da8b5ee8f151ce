package seriesitem;

/**
 * Key of SeriesItemViewModel in the activity component's set of view model keys: the view model's class name, by which Hilt's factory finds it.
 */
public final class SeriesItemLazyClassKeyStore {
    public static String lazyClassKeyName = "app.stack.SeriesItemViewModel";
}
