/*
 * A show record filled by Gson from the shows feed, with snake_case JSON keys mapped through
 * SerializedName, plus helpers that build display text from its schedule and presenters.
 */
package ie.dalmetix.core.model.shows

import com.google.gson.annotations.SerializedName
import ie.dalmetix.core.model.BaseItem
import java.io.Serializable

class ShowItem : Serializable, BaseItem {
    @JvmField
    var id: Int? = null
    @SerializedName("station_id")
    var stationId = 0
    @SerializedName("category_id")
    var categoryId = 0
    var title: String? = null
    var description: String? = null
    @SerializedName("show_type")
    var showType: String? = null
    @SerializedName("publisher_id")
    var publisherId = 0
    @SerializedName("logo_url")
    var logoUrl: String? = null
    @SerializedName("logo_thumbnail_url")
    var logoThumbnailUrl: String? = null
    @SerializedName("sponsor_logo_url")
    var sponsorLogoUrl: String? = null
    var presenters: ArrayList<String>? = null
    var tags: ArrayList<String>? = null
    var contacts: ContactsItem? = null
    @SerializedName("schedule_days")
    var showDays: String? = null
    @SerializedName("schedule_time")
    var showTime: String? = null
    @SerializedName("share_url")
    var shareUrl: String? = null

    /**
     * A missing id gives the text "null"; for example, id 42 gives "42".
     */
    override fun getId(): String {
        return id.toString()
    }

    /**
     * Days "Mon-Fri" and time "9:00" give "Mon-Fri, 9:00"; only a time gives "9:00"; neither gives
     * an empty string.
     */
    fun getDaysAndTime(): String {
        val stringBuilder = StringBuilder()
        if (showDays != null) {
            stringBuilder.append(showDays)
        }
        if (showTime != null) {
            if (showDays != null) {
                stringBuilder.append(", ")
            }
            stringBuilder.append(showTime)
        }
        return stringBuilder.toString()
    }

    /**
     * Names are joined with a comma and no space, so ["Ann", "Bo"] gives "Ann,Bo"; a null or empty
     * list gives "".
     */
    fun presentersText(): String {
        val stringBuilder = StringBuilder()
        presenters?.let {
            for (name in it) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(",")
                }
                stringBuilder.append(name)
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Only id, title, schedule and logo URL are included, not the other fields.
     */
    override fun toString(): String {
        return buildString {
            append("ShowItem(id=$id, ")
            append("title=$title, ")
            append("showTime=$showTime, ")
            append("showDays=$showDays, ")
            append("logoUrl=$logoUrl)")
        }
    }
}
