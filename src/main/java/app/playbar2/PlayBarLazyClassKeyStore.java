package app.playbar2;

/**
 * Key of PlayBarViewModel in the activity component's set of view model keys: the view model's class name, by which Hilt's factory finds it.
 */
public final class PlayBarLazyClassKeyStore {
    public static String lazyClassKeyName = "app.playbar2.PlayBarViewModel";
}
