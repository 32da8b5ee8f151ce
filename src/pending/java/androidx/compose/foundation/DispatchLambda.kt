/*
 * Pairs a captured target with a kind code and routes invoke to one of seven handlers, casting
 * target and the argument to the types that handler needs. Kinds 0 to 5 select clickable pointer
 * input, marquee drawing, marquee placement, tooltip action, border cache drawing and clickable
 * semantics. Any other kind updates a ScrollState with a Float, and a value of the wrong type
 * fails its cast.
 */
package androidx.compose.foundation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import kotlin.jvm.internal.Ref

class DispatchLambda : (Any?) -> Any? {
    @JvmField val target: Any?
    @JvmField val kind: Int

    /**
     * kind is not checked, so any value outside 0 to 5 takes the ScrollState branch, which then
     * needs target to be a ScrollState.
     */
    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun invoke(p1: Any?): Any? {
        val kind = this.kind
        val target = this.target
        when (kind) {
            0 -> {
                val clickableNode = target as ClickableNode
                val offset = p1 as Offset
                return `ClickableNode$createPointerInputNodeIfNeeded$1`.clickablePointerInput(clickableNode, offset)
            }

            1 -> {
                val contentDrawScope = target as ContentDrawScope
                val drawScope = p1 as DrawScope
                return MarqueeModifierNode.drawMarquee(contentDrawScope, drawScope)
            }

            2 -> {
                val placeable = target as Placeable
                val placementScope = p1 as Placeable.PlacementScope
                return MarqueeModifierNode.placeMarquee(placeable, placementScope)
            }

            3 -> {
                val basicTooltipState = target as BasicTooltipState
                val mutableState = p1 as MutableState<*>
                return BasicTooltipKt.basicTooltipAction(basicTooltipState, mutableState)
            }

            4 -> {
                val borderModifierNode = target as BorderModifierNode
                val cacheDrawScope = p1 as CacheDrawScope
                return BorderModifierNode.drawBorderCache(borderModifierNode, cacheDrawScope)
            }

            5 -> {
                val booleanRef = target as Ref.BooleanRef
                val traversableNode = p1 as TraversableNode
                return ClickableKt.clickableSemantics(booleanRef, traversableNode)
            }

            else -> {
                val scrollState = target as ScrollState
                // p1 must be a non-null Float; null or a value of another type fails the cast
                // before dispatchValue runs.
                val fValue = p1 as Float
                return ScrollState.dispatchValue(scrollState, fValue)
            }
        }
    }
}
