/*
 * Wraps a placement step as a one-argument function: invoked with a Placeable.PlacementScope, it
 * either hands the held placeable and size to ScrollNode.placeChildAligned (kind 0) or, for any
 * other kind, places the placeable centered inside width by height.
 */
package androidx.compose.foundation

import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

class CenterPlacementLambda : (Any?) -> Any? {
    @JvmField val width: Int
    @JvmField val height: Int
    @JvmField val kind: Int
    @JvmField val placeable: Placeable

    constructor(width: Int, height: Int, kind: Int, placeable: Placeable) {
        this.width = width
        this.height = height
        this.kind = kind
        this.placeable = placeable
    }

    /**
     * Fixes kind at 0, so invoking goes through ScrollNode.placeChildAligned.
     */
    constructor(placeable: Placeable, width: Int, height: Int) : this(width, height, 0, placeable)

    override fun invoke(p1: Any?): Any? {
        val kind = this.kind
        val height = this.height
        val width = this.width
        when (kind) {
            0 -> return ScrollNode.placeChildAligned(this.placeable, width, height, (p1 as Placeable.PlacementScope))
            // Centers by rounding half the leftover space: a width of 100 and a child 41 wide
            // leave 59, and 59 / 2 = 29.5 rounds to x = 30.
            1 -> return with(p1 as Placeable.PlacementScope) { placeable.place(((width - placeable.width) / 2.0f).roundToInt(), ((height - placeable.height) / 2.0f).roundToInt()) }
            else -> return with(p1 as Placeable.PlacementScope) { placeable.place(((width - placeable.width) / 2.0f).roundToInt(), ((height - placeable.height) / 2.0f).roundToInt()) }
        }
    }
}
