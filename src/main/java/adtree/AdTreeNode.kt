package adtree

import com.obleno.common.SDKError

/**
 * One node of the tree an ad request walks: the root stands for the request's own URL, and each
 * ad of a fetched VAST document becomes a child of the node that fetched it, so a wrapper's
 * children are the ads its VAST tag URI answered with.
 */
class AdTreeNode(val depth: Int = 0) {
    var parent: AdTreeNode? = null
    var children: List<AdTreeNode>? = null
    var error: SDKError? = null

    /** What this node holds: its ad or the error URLs of its document. */
    var response: AdTreeAdResponse? = null

    /** The same value as [response], under the name the VAST result handler uses. */
    var content: AdTreeAdResponse? by this::response

    /** The raw answer fetched for this node: the VAST text and the response headers. */
    var payload: Pair<String?, Map<String, List<String>>?>? = null

    /** This node and every node below it, depth first, each parent before its children. */
    fun allNodes(): List<AdTreeNode> =
        listOf(this) + children.orEmpty().flatMap { it.allNodes() }

    /** The nodes with no children, depth first. */
    fun leafNodes(): List<AdTreeNode> = allNodes().filter { it.children.isNullOrEmpty() }
}
