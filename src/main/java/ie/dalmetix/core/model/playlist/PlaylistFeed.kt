/*
 * Parses a single-playlist response into one PlaylistItem and returns it in the ParseResult. The
 * item is kept in a field. A response that parses to null returns the previous call's item, or
 * null if nothing has parsed yet.
 */
package ie.dalmetix.core.model.playlist

import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.feed2.FeedConfig
import app.logging.AppLogger
import com.google.gson.GsonBuilder
import com.renvolia.framework.gson.PostProcessingEnabler
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class PlaylistFeed : BellavexFeed<PlaylistItem?> {
    
    private var playlist: PlaylistItem? = null
    
    constructor(feedConfig: FeedConfig) : super(feedConfig)
    
    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {
        val io = BufferedReader(InputStreamReader(providerResult.inputStream))
        val gb = GsonBuilder()
        // Uses the same Gson setup as AllPlaylistFeed, excluding transient and static fields and
        // registering PostProcessingEnabler.
        gb.excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
        val postProcessingEnabler = PostProcessingEnabler()
        gb.registerTypeAdapterFactory(postProcessingEnabler)
        val gson = gb.create()
        val playlistResponse: PlaylistDataItem? = gson.fromJson(io, PlaylistDataItem::class.java)
        if (playlistResponse != null) {
            playlist = playlistResponse.data
            AppLogger.d("singlePlaylist: $playlist")
        } else {
            AppLogger.e("playlistResponse: null")
        }

        // This value may be null, because no empty fallback is applied here.
        handlerResult.data = playlist
        return handlerResult
    }
}
