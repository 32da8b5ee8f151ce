package app.publisher;

/**
 * Key of PublisherViewModel in the view model component's factory map: the view model's class name, by which Hilt's factory finds it.
 */
public final class PublisherLazyClassKeys {
    public static String lazyClassKeyName = "app.publisher.PublisherViewModel";
}
