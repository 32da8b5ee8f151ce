package app.playbar2;

/**
 * Key of PlayBarViewModel in the view model component's factory map: the view model's class name, by which Hilt's factory finds it.
 */
public final class PlayBarLazyClassKeys {
    public static String lazyClassKeyName = "app.playbar2.PlayBarViewModel";
}
