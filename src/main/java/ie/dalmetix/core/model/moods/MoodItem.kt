/*
 * Holds one mood entry parsed from the feed JSON, with identity based only on its numeric id.
 */
package ie.dalmetix.core.model.moods

import ie.dalmetix.core.model.BaseItem

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MoodItem : BaseItem, Serializable {

    ////////////////////////////////////////////////////////////////////////

    @JvmField
    var id: Int? = null
    var title: String? = null
    /**
     * Maps the JSON key image_url onto this property.
     */
    @SerializedName("image_url")
    var imageUrl: String? = null

    ////////////////////////////////////////////////////////////////////////

    override fun getId(): String {
        // A null id yields the string "null".
        return id.toString()
    }

    ////////////////////////////////////////////////////////////////////////

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            // Requires the exact class, so subclasses never compare equal; title and imageUrl are
            // ignored, and two items with null ids are equal.
            if (other?.javaClass == MoodItem::class.java) {
                val item = other as MoodItem
                id == item.id
            } else {
                false
            }
        }
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, matching equals, which treats null ids as equal.
        return id ?: 0
    }

    override fun toString(): String {
        return """MoodItem(id=$id, title=$title, imageUrl=$imageUrl))"""
    }

    ////////////////////////////////////////////////////////////////////////

}
