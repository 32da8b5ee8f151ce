package app.home.viewmodel;

/**
 * Key of the free-listen view model in the activity component's set of view model keys.
 */
public final class HomeViewModelLazyKeyCache {
    public static String lazyClassKeyName = "app.home.viewmodel.FreeListenViewModel";
}
