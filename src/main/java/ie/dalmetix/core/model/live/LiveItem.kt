/*
 * Holds one live entry read from the feed's JSON, with two fields mapped from snake_case keys.
 * Equality and hashing compare every field except media, and LiveRepo uses that equality to decide
 * whether a fetched item differs from the one it already published.
 */
package ie.dalmetix.core.model.live

import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.misc.Media
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class LiveItem : BaseItem, Serializable {
    @JvmField
    var id: Int? = null
    var live: Boolean? = null
    var subtitle: String? = null
    var title: String? = null
    @SerializedName("video_url")
    var videoUrl: String? = null
    @SerializedName("video_thumbnail")
    var imageUrl: String? = null
    var media: Media? = null

    /**
     * A null id yields the string "null", not an empty value.
     */
    override fun getId(): String {
        return id.toString()
    }

    fun getVideoId(): String? {
        // Takes everything after the first "v=", so "watch?v=abc&t=5" gives "abc&t=5"; with no
        // "v=" the whole URL comes back.
        return videoUrl?.substringAfter("v=")
    }

    // media is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LiveItem

        if (id != other.id) return false
        if (live != other.live) return false
        if (subtitle != other.subtitle) return false
        if (title != other.title) return false
        if (videoUrl != other.videoUrl) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with a multiplier of 31, and null fields count as 0.
        var result = id ?: 0
        result = 31 * result + (live?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LiveItem(id=$id, live=$live, subtitle=$subtitle, title=$title, videoUrl=$videoUrl, imageUrl=$imageUrl, media=$media)"
    }
}
