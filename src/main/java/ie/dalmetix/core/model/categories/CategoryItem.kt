/*
 * Gson-mapped category whose identity is its numeric id alone: equals and hashCode ignore title,
 * image and colour, while equalsIncSelectedState also compares the selection flag held in
 * LiveData.
 */
package ie.dalmetix.core.model.categories

import androidx.lifecycle.MutableLiveData
import ie.dalmetix.core.model.BaseItem
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class CategoryItem : BaseItem, Serializable {

    @JvmField
    var id: Int? = null
    var title: String? = null

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("button_background_colour")
    var buttonBackgroundColour: String? = null

    /**
     * Excluded from Gson parsing, so each parsed item starts with the false set here.
     */
    @Transient
    var selected: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * A null id yields the string "null", not a null result.
     */
    override fun getId(): String? = id.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CategoryItem
        if (id != other.id) return false
        return true
    }

    /**
     * A null id hashes to 0, matching equals, which treats two null ids as equal.
     */
    override fun hashCode(): Int = id ?: 0

    override fun toString(): String =
        "CategoryItem(id=$id, title=$title, imageUrl=$imageUrl), selected=${selected.value})"

    fun equalsIncSelectedState(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CategoryItem
        if (id != other.id) return false
        // Compares the current LiveData values, so two unset values also count as equal.
        if (selected.value != other.selected.value) return false
        return true
    }

}
