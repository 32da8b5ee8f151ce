/*
 * Parses a mixed content feed response into a list of typed items. onParseData reads the whole
 * input stream as text and closes it, then reads the "data" member. It first treats data as an
 * object holding an "items" array and, on JSONException, as a bare array. getMixedItem maps each
 * entry to a model class by its "type" or "stream_type" string and deserializes it with Gson, but
 * stream entries are looked up in StreamRepo. Entries that are JSON null, have no matching type or
 * match no known stream are dropped, and the result is kept in mixedList and returned as the
 * handler's data.
 */
package ie.dalmetix.core.model.mixed

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.log2.LogHelper
import com.google.gson.Gson
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.articles.ArticleItem
import ie.dalmetix.core.model.banners.BannerItem
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.streams.StreamRepo
import java.io.IOException
import java.io.InputStream
import java.util.Scanner
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MixedFeed(feedConfig: FeedConfig, var id: Int? = null) : BellavexFeed<List<BaseItem>>(feedConfig) {

    companion object {

        /**
         * Values of an entry's "type" or "stream_type" field. MUSIC and LIVE are checked only
         * against stream_type, all the others only against type.
         */
        private const val STACKTYPE_PRIMARY = "primary"
        private const val STACKTYPE_SECONDARY = "secondary"
        private const val STACKTYPE_MUSIC = "music"
        private const val STACKTYPE_PODCAST = "podcast"
        private const val STACKTYPE_VIDEO = "video"
        private const val STACKTYPE_ARTICLE = "post"
        private const val STACKTYPE_STATION = "station"
        private const val STACKTYPE_SERIES = "series"
        private const val STACKTYPE_LIVE = "live"
        private const val STACKTYPE_PLAYLIST_STREAM = "playlist_stream"
        private const val STACKTYPE_PLAYLIST_PODCAST = "podcast_playlist"
        private const val STACKTYPE_LISTEN_BACK = "listen_back"
        private const val STACKTYPE_STREAM = "stream"
        private const val STACKTYPE_BANNER = "banner"
        private const val STACKTYPE_EXTERNAL_LINK = "external_link"

    }

    var debug = false
    /**
     * Null until a parse succeeds, and it keeps the previous result if both parse attempts fail.
     */
    var mixedList: List<BaseItem>? = null

    fun getItems(): List<BaseItem>? = mixedList

    private fun getMixedItem(obj: JSONObject): BaseItem? {
        var item: BaseItem? = null
        val jsonString = obj.toString()

        // type takes precedence, so an entry with both keys is matched only on type and its
        // stream_type is ignored.
        if (obj.has("type")) {

            // obj["type"] is Any, so only a String equal to one of the constants matches, and any
            // other value leaves item null.
            when (obj["type"]) {
                STACKTYPE_PODCAST,
                STACKTYPE_LISTEN_BACK -> {
                    item = Gson().fromJson(jsonString, PodcastItem::class.java)
                    (item as PodcastItem).gsonPostProcess()
                }
                STACKTYPE_PRIMARY,
                STACKTYPE_SECONDARY,
                STACKTYPE_STATION -> item = Gson().fromJson(jsonString, StationItem::class.java)
                STACKTYPE_SERIES -> item = Gson().fromJson(jsonString, SeriesItem::class.java)
                STACKTYPE_PLAYLIST_PODCAST -> item = Gson().fromJson(jsonString, PlaylistItem::class.java)
                STACKTYPE_VIDEO,
                STACKTYPE_ARTICLE -> item = Gson().fromJson(jsonString, ArticleItem::class.java)
                // Only streamId is taken from the entry, and the item used is whatever StreamRepo
                // returns for that id. An unknown id gives null and the entry is skipped.
                STACKTYPE_STREAM -> {
                    val streamItem = Gson().fromJson(jsonString, StreamItem::class.java)
                    item = StreamRepo.getStream(streamItem.streamId.toString())
                    (item as StreamItem?)?.gsonPostProcess()
                }
                STACKTYPE_BANNER  -> item = Gson().fromJson(jsonString, BannerItem::class.java)
                // External links share BannerItem with banners.
                STACKTYPE_EXTERNAL_LINK  -> item = Gson().fromJson(jsonString, BannerItem::class.java)
            }

        } else if (obj.has("stream_type")) {
            when (obj["stream_type"]) {
                STACKTYPE_MUSIC,
                STACKTYPE_LIVE -> {
                    val stream = Gson().fromJson(jsonString, StreamItem::class.java)
                    // As in the "type" branch, a stream id unknown to StreamRepo gives null and
                    // the entry is skipped.
                    item = StreamRepo.getStream(stream.streamId.toString())
                    (item as StreamItem?)?.gsonPostProcess()
                }
            }
        }
        return item
    }

    private fun getTextFromStream(stream: InputStream?): String {
        try {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token, while an empty stream gives "".
            val scanner = Scanner(stream, "UTF-8").useDelimiter("\\A")
            return if (scanner.hasNext()) scanner.next() else ""
        } catch (e: OutOfMemoryError) {
            LogHelper.error(this, e.localizedMessage)
        } catch (e: Exception) {
            LogHelper.error(this, e.localizedMessage)
        }
        return ""
    }

    private fun parseMixedObject(obj: JSONObject): ArrayList<BaseItem> {

        val items = ArrayList<BaseItem>()
        // getJSONArray throws JSONException if items is missing or is not an array, which sends
        // onParseData to its array fallback.
        val jsonArray = obj.getJSONArray("items")
        items.addAll(parsedMixedArray(jsonArray))

        return items
    }

    private fun parsedMixedArray(array: JSONArray): ArrayList<BaseItem> {
        val items = ArrayList<BaseItem>()
        val len = array.length()
        for (i in 0 until len) {
            // JSON null entries stringify as "null" and are skipped before getJSONObject. Any
            // other entry that is not an object makes getJSONObject throw, which abandons the
            // whole parse attempt.
            if (array.get(i).toString() == "null") {
                continue
            }
            val itemJson = array.getJSONObject(i)
            val item = getMixedItem(itemJson)
            item?.also { items.add(it) }
        }
        return items
    }

    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {

        LogHelper.debug(this, "onParseData()")
        // The stream is read fully before it is closed, and a close failure is only logged while
        // parsing continues.
        val streamText = getTextFromStream(providerResult.inputStream)
        try {
            providerResult.inputStream?.close()
        } catch (e: IOException) {
            LogHelper.error(this, e.localizedMessage)
        }

        try {
            // data is re-parsed from its string form, so {"data":{"items":[...]}} succeeds here
            // while {"data":[...]} throws and falls through to the catch below.
            val feedJson = JSONObject(streamText)
            val ary = feedJson.get("data")
            val j = JSONObject(ary.toString())
            mixedList = parseMixedObject(j)
        } catch (e: JSONException) {
            try {
                // The second attempt re-parses the full text. If data was an object without items,
                // JSONArray throws and this attempt fails too.
                val feedJson = JSONObject(streamText)
                val ary = feedJson.get("data")
                mixedList = parsedMixedArray(JSONArray(ary.toString()))
            } catch (e2: JSONException) {
                LogHelper.error(this, "Mixed feed: ${feedConfig.provider.feedConfig.url} threw $e2")
            }
        }

        // After a total failure this returns whatever mixedList held before, which is null on a
        // first parse.
        handlerResult.data = mixedList
        return handlerResult
    }

}
