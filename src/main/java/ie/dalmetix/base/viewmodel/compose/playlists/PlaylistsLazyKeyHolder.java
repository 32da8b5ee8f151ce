/*
 * Keeps the PlaylistsVM class name as a mutable static string key.
 */
package ie.dalmetix.base.viewmodel.compose.playlists;

public final class PlaylistsLazyKeyHolder {
    public static String lazyClassKeyName = "ie.dalmetix.base.viewmodel.compose.playlists.PlaylistsVM";
}
