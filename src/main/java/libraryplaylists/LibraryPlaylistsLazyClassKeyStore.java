package libraryplaylists;

/**
 * Key of LibraryPlaylistsVM in the activity component's set of view model keys: the view model's class name, by which Hilt's factory finds it.
 */
public final class LibraryPlaylistsLazyClassKeyStore {
    public static String lazyClassKeyName = "ie.dalmetix.base.viewmodel.fragment.home.library.playlists.LibraryPlaylistsVM";
}
