package app.media

/**
 * Sees the playlists the player builds for a stream.
 */
interface PlaylistInterceptor
