/*
 * Station record that Gson fills from the stations response, using SerializedName for the
 * snake_case keys, and that stacks show as a thumbnail. Identity rests on id alone: equals and
 * hashCode ignore every other field. Two items with id 7 are equal and hash to 7, and two items
 * with null ids are equal and hash to 0.
 */
package ie.dalmetix.core.model.stations

import androidx.lifecycle.MutableLiveData
import app.config.AppSettings
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.base.ui.stacks.ThumbnailStackType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StationItem :
    BaseItem,
    Serializable,
    ThumbnailStackType {

    /**
     * JvmField leaves no generated getter, so the String-returning getId below does not clash with
     * one.
     */
    @JvmField
    var id: Int? = null

    var title: String? = null

    var type: String? = null

    @SerializedName("brand_accent")
    var brandAccent: String? = null

    var logos: LogosItem? = null

    @SerializedName("parent_station_id")
    var parentStationId: Int? = null

    @SerializedName("publisher_id")
    var publisherId: Int? = null

    @SerializedName("show_onboarding")
    var showOnboarding: Boolean? = null

    @SerializedName("button_background_colour")
    var buttonBackgroundColor: String? = null

    @SerializedName("background_colour")
    var backgroundColor: String? = null

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        javaClass != other?.javaClass -> false
        else -> id == (other as StationItem).id
    }

    override fun hashCode(): Int = id ?: 0

    /**
     * A null id yields the text "null".
     */
    override fun getId(): String {
        return id.toString()
    }

    override fun getThumbnailTitle(): String? {
        return title
    }

    override fun getThumbnailSubTitle(): String? {
        return null
    }

    override fun getThumbnailImageUrl(): String {
        return logos?.header.orEmpty()
    }

    /**
     * Transient keeps this UI selection state out of Java serialization and out of Gson.
     */
    @Transient
    var selected = MutableLiveData(false)

    val isRootStation get() = id == AppSettings.rootStation

    override fun toString(): String {
        return "StationItem(id=$id, title=$title, type=$type, brandAccent=$brandAccent, logos=$logos, parentStationId=$parentStationId, publisherId=$publisherId, showOnboarding=$showOnboarding, buttonBackgroundColor=$buttonBackgroundColor, backgroundColor=$backgroundColor)"
    }


}
