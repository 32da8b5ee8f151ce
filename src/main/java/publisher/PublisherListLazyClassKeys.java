package publisher;

/**
 * Key of PublisherViewModel in the view model component's factory map: the view model's class name, by which Hilt's factory finds it.
 */
public final class PublisherListLazyClassKeys {
    public static String lazyClassKeyName = "publisher.PublisherViewModel";
}
