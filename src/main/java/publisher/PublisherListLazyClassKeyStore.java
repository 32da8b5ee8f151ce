package publisher;

/**
 * Key of PublisherViewModel in the activity component's set of view model keys: the view model's class name, by which Hilt's factory finds it.
 */
public final class PublisherListLazyClassKeyStore {
    public static String lazyClassKeyName = "publisher.PublisherViewModel";
}
