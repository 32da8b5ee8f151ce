/*
 * Holds a label, logo URL and start and finish times read from snake_case JSON keys; an item
 * counts as empty when its label or logo URL is null or empty.
 */
package ie.dalmetix.core.model.streams

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class NowPlayingItem : Serializable {
    var label: String? = null

    @SerializedName("logo_url")
    var logoUrl: String? = null

    @SerializedName("start_time")
    var startTime: String? = null

    @SerializedName("finish_time")
    var finishTime: String? = null

    fun isEmpty() = label.isNullOrEmpty() || logoUrl.isNullOrEmpty()

    override fun toString() = "NowPlayingItem(label=$label, logoUrl=$logoUrl, startTime=$startTime, finishTime=$finishTime)"
}
