/*
 * Holds the arguments for either a border draw (kind 0) or a paragraph search (kind 1) and makes
 * that call when invoked with a ContentDrawScope or a ParagraphInfo. The public constructors fix
 * kind together with matching argument types, and invoke casts the fields back to those types.
 */
package androidx.compose.foundation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import java.io.Serializable
import kotlin.jvm.internal.Ref

class DrawOrParagraphLambda : (Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val offset: Long
    /**
     * rect is Any? because kind 1 stores a FloatArray here; refValue is typed Serializable, a
     * supertype shared by Ref.ObjectRef and Ref.IntRef.
     */
    @JvmField val rect: Any?
    @JvmField val refValue: Serializable
    @JvmField val extra: Any?

    private constructor(kind: Int, offset: Long, rect: Any?, refValue: Serializable, extra: Any?) : super() {
        this.kind = kind
        this.offset = offset
        this.rect = rect
        this.refValue = refValue
        this.extra = extra
    }

    constructor(offset: Long, rect: FloatArray, refValue: Ref.IntRef, extra: Ref.FloatRef) : this(
        1,
        offset,
        rect,
        refValue,
        extra
    )

    constructor(rect: Rect, refValue: Ref.ObjectRef<*>, offset: Long, extra: ColorFilter) : this(
        0,
        offset,
        rect,
        refValue,
        extra
    )

    override fun invoke(p1: Any?): Any? {
        val kind = this.kind
        val offset = this.offset
        val rect = this.rect
        val refValue = this.refValue
        val extra = this.extra
        // Any kind other than 0 takes the paragraph branch; only the two public constructors set
        // kind, and they give 0 or 1.
        when (kind) {
            0 -> return BorderModifierNode.drawBorder(
                rect as Rect,
                refValue as Ref.ObjectRef<*>,
                offset,
                extra as ColorFilter,
                p1 as ContentDrawScope
            )

            else -> return MultiParagraph.findParagraph(
                offset,
                rect as FloatArray,
                refValue as Ref.IntRef,
                extra as Ref.FloatRef,
                p1 as ParagraphInfo
            )
        }
    }
}
