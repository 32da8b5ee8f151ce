package app.podcast;

/**
 * Key of PodcastViewModel in the activity component's set of view model keys: the view model's class name, by which Hilt's factory finds it.
 */
public final class PodcastLazyClassKeyStore {
    public static String lazyClassKeyName = "app.podcast.PodcastViewModel";
}
