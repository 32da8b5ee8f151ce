package ads2

import com.google.gson.annotations.SerializedName
import com.renvolia.framework.adverts.aim.AdProviderAIM.AIMAdvertType

/**
 * The ad units the advert feed delivers: groups of campaigns, one group per advert type.
 */
class AdList {
    @SerializedName("groups")
    var groups: List<AdGroup>? = null

    /** The campaigns of one advert type. */
    class AdGroup {
        @SerializedName("advertType")
        var advertType: AIMAdvertType? = null

        @SerializedName("campaigns")
        var campaigns: List<AdCampaign>? = null
    }
}
