/*
 * Parses the all-playlists response into a list of PlaylistItem for the feed's ParseResult. Unlike
 * the single-playlist feed, it never returns null: when nothing has ever parsed, it substitutes an
 * empty list.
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

class AllPlaylistFeed : BellavexFeed<ArrayList<PlaylistItem>?> {
    
    /**
     * Persists between parses, so a response that parses to null reuses the last list.
     */
    private var playlist: ArrayList<PlaylistItem>? = null
    
    constructor(feedConfig: FeedConfig) : super(feedConfig)
    
    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {
        val io = BufferedReader(InputStreamReader(providerResult.inputStream))
        val gb = GsonBuilder()
        // Skips static as well as transient fields, and registers the PostProcessingEnabler
        // factory before create.
        gb.excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
        val postProcessingEnabler = PostProcessingEnabler()
        gb.registerTypeAdapterFactory(postProcessingEnabler)
        val gson = gb.create()
        val playlistResponse: AllPlaylistDataItem? = gson.fromJson(io, AllPlaylistDataItem::class.java)
        if (playlistResponse != null) {
            playlist = playlistResponse.data
            AppLogger.d("playlist: $playlist")
        } else {
            AppLogger.e("playlistResponse: null")
        }

        // Covers both the first null response and a response whose data field is absent.
        if (playlist == null)
            playlist = arrayListOf()

        handlerResult.data = playlist
        return handlerResult
    }
}
