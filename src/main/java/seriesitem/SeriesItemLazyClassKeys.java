package seriesitem;

/**
 * Key of SeriesItemViewModel in the view model component's factory map: the view model's class name, by which Hilt's factory finds it.
 */
public final class SeriesItemLazyClassKeys {
    public static String lazyClassKeyName = "app.stack.SeriesItemViewModel";
}
