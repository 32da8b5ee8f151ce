/*
 * Holds one publisher as read from the feed JSON, with snake_case keys mapped through
 * @SerializedName, plus two @Transient LiveData flags that Gson skips. PublisherRepo uses the
 * selected flag to track which publishers are chosen. Equality and hashing use only id, so items
 * with the same id match whatever their other fields.
 */
package ie.dalmetix.core.model.publishers

import androidx.lifecycle.MutableLiveData
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.entitlement.Entitlement
import ie.dalmetix.core.model.offering.OfferingItem
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class PublisherItem : BaseItem, Serializable {
    @JvmField
    var id: Int? = null
    var title: String? = null
    var cms: Boolean? = null

    @SerializedName("brand_accent")
    var brandAccent: String = "e55965"

    @SerializedName("logo_url")
    var imageUrl: String? = null

    var protocol: String? = null
    var entitlement: Entitlement? = null

    @SerializedName("network_id")
    var networkId: Int? = null

    var offer: OfferingItem? = null

    /**
     * Its value starts unset (null), and PublisherRepo compares it with == true or == false, so a
     * null flag counts as neither selected nor unselected.
     */
    @Transient var selected = MutableLiveData<Boolean>()
    @Transient var stackItems = MutableLiveData<Boolean>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PublisherItem
        if (id != other.id) return false

        return true
    }

    override fun getId(): String {
        // A null id gives the text "null".
        return id.toString()
    }

    override fun hashCode(): Int {
        // Returns 0 for a null id; two null-id items are equal under equals and share this hash.
        return id ?: 0
    }

    override fun toString(): String {
        return "PublisherItem(id=$id, title=$title, imageUrl=$imageUrl))"
    }

}
