package elneren;

/**
 * Holds a fully qualified view model class name in a mutable static string.
 */
public final class LazyKeyHolderAlt {
    public static String lazyClassKeyName = "ie.dalmetix.base.viewmodel.fragment.home.library.playlists.LibraryPlaylistsVM";
}
