package downloads;

/**
 * Key of the downloads view model in the view model component's factory map.
 */
public final class DownloadsLazyClassKeys {
    public static String lazyClassKeyName = "downloads.DownloadsViewModel";
}
