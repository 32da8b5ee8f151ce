package app.home.viewmodel;

/**
 * Key of the free-listen view model in the view model component's factory map.
 */
public final class HomeViewModelLazyKeyHolder {
    public static String lazyClassKeyName = "app.home.viewmodel.FreeListenViewModel";
}
