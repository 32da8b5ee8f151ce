/*
 * Holds the fully qualified PlaylistsVM class name in a mutable static string.
 */
package ie.dalmetix.base.viewmodel.compose.playlists;

public final class PlaylistsLazyKeyCache {
    public static String lazyClassKeyName = "ie.dalmetix.base.viewmodel.compose.playlists.PlaylistsVM";
}
