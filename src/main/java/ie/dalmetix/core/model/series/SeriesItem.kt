package ie.dalmetix.core.model.series

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.base.ui.stacks.ThumbnailStackType
import ie.dalmetix.core.model.entitlement.Entitlement
import java.io.Serializable
import org.json.JSONObject

/**
 * A podcast series from the content API's series feed. [selected] marks a series the signed-in
 * user follows; it is not part of the JSON and is set by SeriesRepo.updateSelected.
 */
class SeriesItem : Serializable, BaseItem, ThumbnailStackType {
    @JvmField
    var id: Int? = null
    var type: String? = null
    var title: String? = null
    var description: String? = null
    @SerializedName("image_url")
    var imageUrl: String? = null
    @SerializedName("logo_url")
    var logoUrl: String? = null
    @SerializedName("logo_thumbnail_url")
    var logoThumbnailUrl: String? = null
    @SerializedName("show_id")
    var showId: Int? = null
    @SerializedName("station_id")
    var stationId: Int? = null
    @SerializedName("publisher_id")
    var publisherId: Int? = null
    @SerializedName("category_ids")
    var categoryIds: List<Int?> = emptyList()
        get() = field ?: emptyList()
    @SerializedName("share_url")
    var shareUrl: String? = null
    @SerializedName("offer_id")
    var offerId: String? = null
    var paywall: Boolean? = null
    var entitlement: Entitlement? = null

    @Transient
    private var selectedData: MutableLiveData<Boolean>? = null

    /** Gson skips the initialiser, so the LiveData is made on first use. */
    val selected: MutableLiveData<Boolean>
        get() = selectedData ?: MutableLiveData(false).also { selectedData = it }

    /** The series as the content API's JSON (what a user's follow sends back to the user API). */
    val json: JSONObject
        get() = JSONObject(Gson().toJson(this))

    override fun getId(): String = id.toString()

    /* ThumbnailStackType: a series tile in the library shows its logo (else its image) and title. */
    override fun getThumbnailImageUrl(): String = logoThumbnailUrl ?: logoUrl ?: imageUrl ?: ""

    override fun getThumbnailTitle(): String? = title

    override fun getThumbnailSubTitle(): String? = null

    override fun toString(): String = "SeriesItem(id=$id, title=$title)"
}
