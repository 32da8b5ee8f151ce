package downloads;

/**
 * Key of the downloads view model in the activity component's set of view model keys.
 */
public final class DownloadsLazyClassKeyStore {
    public static String lazyClassKeyName = "downloads.DownloadsViewModel";
}
