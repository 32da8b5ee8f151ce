package libraryplaylists;

/**
 * Key of LibraryPlaylistsVM in the view model component's factory map: the view model's class name, by which Hilt's factory finds it.
 */
public final class LibraryPlaylistsLazyClassKeys {
    public static String lazyClassKeyName = "ie.dalmetix.base.viewmodel.fragment.home.library.playlists.LibraryPlaylistsVM";
}
