package callback

import adtree.AdTreeNode
import app.ads2.AdDetails

/**
 * The result of an ad request: its ads, the error URLs to fire for each ad slot that got none
 * (keyed by slot index), the error when no ad was found, and the tree of fetched documents.
 */
typealias AdResponseCallback = (List<AdDetails>?, Map<Int, List<String>>?, Error?, AdTreeNode?) -> Unit
