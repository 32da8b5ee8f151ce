/*
 * Serializable record of whether notifications are on for one series, compared and hashed by
 * seriesId alone.
 */
package ie.dalmetix.core.model.notification

import java.io.Serializable

class PreferenceItem : Serializable {

    /**
     * A new item has seriesId 0 and stays enabled until changed.
     */
    var seriesId: Int? = 0
    var enabled: Boolean? = true

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            if (other?.javaClass == PreferenceItem::class.java) {
                val item = other as PreferenceItem
                seriesId == item.seriesId
            } else {
                false
            }
        }
    }

    override fun hashCode(): Int {
        return seriesId ?: 0
    }

}
