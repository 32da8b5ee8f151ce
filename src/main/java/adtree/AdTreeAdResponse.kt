package adtree

import com.ad.core.adFetcher.model.Ad

/**
 * What a node of the ad tree holds: the ad it stands for, if any, and the <Error> URLs of the
 * VAST document it was fetched with.
 */
open class AdTreeAdResponse(val ad: Ad? = null, var errors: List<String>? = null) {
    val errorUrls: List<String>?
        get() = errors
}
