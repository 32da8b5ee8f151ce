package adtree

import com.ad.core.adFetcher.model.Ad

/** A node holding one ad of a VAST document. */
class AdNodeData(ad: Ad) : AdTreeAdResponse(ad)
