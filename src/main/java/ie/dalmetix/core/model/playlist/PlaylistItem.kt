/*
 * Models one playlist as read by Gson and presents it to thumbnail stacks. When no image is set,
 * the image falls back to the podcasts, and getPlayable filters the podcasts against
 * RevenueCatManager purchases.
 */
package ie.dalmetix.core.model.playlist

import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.base.ui.stacks.ThumbnailStackType
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import com.google.gson.annotations.SerializedName

class PlaylistItem  : BaseItem, ThumbnailStackType {
    var name: String? = null
    @SerializedName("is_editable")
    var isEditable: Boolean = true
    @SerializedName("shared_by_email")
    var sharedByEmail: Boolean = false
    @SerializedName("shared_by_name")
    var sharedByName: Boolean = false
    @SerializedName("original_shared_id")
    var origionalSharedId: Boolean = false
    var podcasts: ArrayList<PodcastItem>? = null

    @JvmField
    var id: Int? = null

    @SerializedName("image_url")
    private var theImageUrl: String? = null
    fun getImageUrl() : String? {
        if (!theImageUrl.isNullOrEmpty())
            return theImageUrl
        // This line is reached only when the item's own URL is null or empty. It uses the first
        // podcast with a non-null theImageUrl, even if that value is empty.
        return podcasts?.firstOrNull { it.theImageUrl != null }?.theImageUrl
    }

    fun getPlayable(): List<PodcastItem>? {
        // Paywalled items that have not been purchased are left out of the returned list
        val locked = mutableListOf<PodcastItem>().apply {

            podcasts?.forEach {
                if (it.paywall == true) {
                    if (!RevenueCatManager.isPurchased(it))
                        add(it)
                }
            }
        }
        // Removal is by identity. For example, with A paywalled and purchased, B paywalled and
        // unpurchased, and C not paywalled, the result is [A, C]. Null podcasts give null.
        return podcasts?.filterNot { podcast -> locked.any { it === podcast } }
    }

    /* ThumbnailStackType */
    override fun getThumbnailImageUrl(): String {
        return getImageUrl() ?: ""
    }

    override fun getId(): String {
        // A null id becomes the text "null".
        return id.toString()
    }

    override fun getThumbnailTitle(): String? {
        return name
    }

    override fun getThumbnailSubTitle(): String? {
        return null
    }
}
