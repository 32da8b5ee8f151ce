/*
 * Holds the like items of a response, in a list that starts empty.
 */
package ie.dalmetix.core.model.like

class LikeResponse {
    var data = arrayListOf<LikeItem>()
}
