package library;

/**
 * Key of LibraryLayoutVM in the activity component's set of view model keys: the view model's class name, by which Hilt's factory finds it.
 */
public final class LibraryLazyClassKeyStore {
    public static String lazyClassKeyName = "ie.dalmetix.base.viewmodel.fragment.home.library.LibraryLayoutVM";
}
