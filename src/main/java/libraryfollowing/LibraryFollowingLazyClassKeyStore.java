package libraryfollowing;

/**
 * Key of LibraryFollowingVM in the activity component's set of view model keys: the view model's class name, by which Hilt's factory finds it.
 */
public final class LibraryFollowingLazyClassKeyStore {
    public static String lazyClassKeyName = "ie.dalmetix.base.viewmodel.fragment.home.library.following.LibraryFollowingVM";
}
