package app.podcast;

/**
 * Key of PodcastViewModel in the view model component's factory map: the view model's class name, by which Hilt's factory finds it.
 */
public final class PodcastLazyClassKeys {
    public static String lazyClassKeyName = "app.podcast.PodcastViewModel";
}
