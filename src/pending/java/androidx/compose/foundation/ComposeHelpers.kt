/*
 * Small stateless helpers that fold repeated call sequences into one call: composer bookkeeping,
 * inspector property writes, hash-combining steps, string building and exception throwing. Several
 * pair an update with a following step whose order matters, such as storing a value before
 * applying a block or running content before closing a node.
 */
package androidx.compose.foundation

import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.internal.throwIllegalStateExceptionForNullCheck
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.util.throwNoSuchElementException
import kotlin.jvm.internal.Ref

/**
 * Pops one saved canvas state, then assigns size to the context; the restore needs an earlier save
 * on the same canvas.
 */
fun restoreDrawContext(context: DrawContext, size: Size) {
    context.canvas.restore()
    context.size = size
}

fun updateRememberedAndApply(
    block: (Any?, Int) -> Unit,
    value: Int,
    composer: Composer,
    index: Int,
) {
    // The value goes into the remembered slot first, and only then is block queued through apply
    // with index as its argument.
    composer.updateRememberedValue(value)
    composer.apply(index, block)
}

fun appendObjectToString(value: Any?, prefix: String): String =
    StringBuilder(prefix).append(value)
        .toString()

fun throwIllegalStateForNull(message: String): Nothing {
    throwIllegalStateExceptionForNullCheck(message)
}

/**
 * Computes (offset - amount * division) * scale; for example, amount 2, division 3, offset 10 and
 * scale 0.5 give (10 - 6) * 0.5 = 2.
 */
inline fun scaleResidual(amount: Float, division: Float, offset: Float, scale: Float): Float =
    (offset - (amount * division)) * scale

/**
 * Each hash helper below performs one combining step, (hash + seed) * prime, in Int arithmetic
 * that wraps on overflow.
 */
inline fun hashDouble(value: Double, seed: Int, prime: Int): Int =
    (value.hashCode() + seed) * prime

inline fun hashDp(value: Float, seed: Int, prime: Int): Int =
    (Dp(value).hashCode() + seed) * prime

inline fun hashTextStyle(seed: Int, prime: Int, style: TextStyle): Int =
    (style.hashCode() + seed) * prime

inline fun hashString(seed: Int, prime: Int, value: String): Int =
    (value.hashCode() + seed) * prime

/**
 * Long.hashCode folds the high and low 32 bits, so 5L hashes to 5; with seed 3 and prime 31 the
 * result is (5 + 3) * 31 = 248.
 */
inline fun hashLong(value: Long, seed: Int, prime: Int): Int =
    (value.hashCode() + seed) * prime

inline fun resetSelectionAndGetLength(selection: BaseTextPreparedSelection): Int {
    selection.state.resetCachedX()
    return selection.text.length
}

inline fun getAggregateChildKinds(node: LayoutNode): Int =
    node.nodes.head.aggregateChildKindSet

inline fun hashList(value: List<*>, seed: Int, prime: Int): Int =
    (value.hashCode() + seed) * prime

inline fun placeWithOffset(
    scope: Placeable.PlacementScope,
    parent: Placeable,
    child: Placeable,
    drawOffset: IntOffset,
): IntOffset {
    // handleMotionFrameOfReferencePlacement runs with the parent before the offset is computed;
    // the result is drawOffset shifted by the child's apparentToRealOffset.
    scope.handleMotionFrameOfReferencePlacement(parent)
    return drawOffset + child.apparentToRealOffset
}

fun addDpProperty(
    value: Float,
    properties: ValueElementSequence,
    name: String,
    inspectable: InspectorInfo,
): ValueElementSequence {
    // Writes into properties but returns the sequence held by inspectable, not the one passed in.
    properties[name] = Dp(value)
    return inspectable.properties
}

fun addBooleanProperty(
    value: Boolean,
    properties: ValueElementSequence,
    name: String,
    inspectable: InspectorInfo,
): ValueElementSequence {
    properties[name] = value
    return inspectable.properties
}

/**
 * offset counts from the end: 1 removes the last element, and in a list of size 5 offset 2 removes
 * index 3; offset 0 or one above the size is out of range and removeAt throws.
 */
fun removeFromEnd(list: ArrayList<Any?>, offset: Int): Any? =
    list.removeAt(list.size - offset)

fun concatIntPair(first: Int, second: Int, prefix: String, infix: String): String =
    StringBuilder(prefix).append(first).append(infix).append(second)
        .toString()

fun concatLong(value: Long, prefix: String): String =
    StringBuilder(prefix).append(value)
        .toString()

fun concatLongPair(first: Long, prefix: String, suffix: String): String =
    StringBuilder(prefix).append(first).append(suffix)
        .toString()

fun concatObject(obj: Any?, prefix: String): String =
    StringBuilder(prefix).append(obj)
        .toString()

/**
 * Mutates builder and returns its entire contents, including anything it held before value and
 * char were appended.
 */
fun appendCharAndString(builder: StringBuilder, value: String, char: Char): String =
    builder.append(value)
        .append(char)
        .toString()

fun throwNoSuchElement(message: String): Nothing {
    throwNoSuchElementException(message)
}

fun newObjectRef(result: Result<Any?>): Ref.ObjectRef<Any?> {
    // getOrThrow rethrows a failed result before any ref is made; a successful value is discarded,
    // and the new ref starts with a null element.
    result.getOrThrow()
    return Ref.ObjectRef<Any?>()
}

inline fun setNodeParams(
    composer: ComposeUiNode.Companion,
    paramsComposer: Composer,
    measurePolicy: MeasurePolicy,
    contentComposer: Composer,
    locals: PersistentCompositionLocalMap,
): ComposeUiNode.(Int) -> Unit {
    // Measure policy and resolved locals go through the updaters of two separate composers; the
    // composite key hash setter is returned rather than applied, so the caller still has to write
    // the hash.
    Updater<ComposeUiNode>(paramsComposer).set(measurePolicy, composer.SetMeasurePolicy)
    Updater<ComposeUiNode>(contentComposer).set(locals, composer.SetResolvedCompositionLocals)
    return composer.SetCompositeKeyHash
}

/**
 * Same sequence as setNodeParams, but it accepts any CompositionLocalMap rather than only a
 * persistent one.
 */
inline fun setNodeParamsWithLocals(
    composer: ComposeUiNode.Companion,
    paramsComposer: Composer,
    measurePolicy: MeasurePolicy,
    contentComposer: Composer,
    locals: CompositionLocalMap,
): ComposeUiNode.(Int) -> Unit {
    Updater<ComposeUiNode>(paramsComposer).set(measurePolicy, composer.SetMeasurePolicy)
    Updater<ComposeUiNode>(contentComposer).set(locals, composer.SetResolvedCompositionLocals)
    return composer.SetCompositeKeyHash
}

fun appendDp(
    value: Float,
    suffix: String,
    builder: StringBuilder,
) {
    builder.append(Dp(value).toString())
    builder.append(suffix)
}

inline fun updateCachedAndApply(
    cache: Int,
    writer: ComposerImpl,
    index: Int,
    block: (Any?, Int) -> Unit,
) {
    writer.updateCachedValue(cache)
    writer.apply(index, block)
}

fun invokeAndSetBoolean(
    composer: Int,
    content: (Composer, Int) -> Unit,
    slot: Composer,
    writer: ComposerImpl,
    value: Boolean,
) {
    // Content runs with slot and the Int named composer, and only afterwards is writer.end called
    // with value.
    content.invoke(slot, composer)
    writer.end(value)
}

fun invokeAndEndNode(
    marker: Composer,
    groupIndex: Int,
    content: (Composer, Int) -> Unit,
) {
    // content runs before endNode, so whatever it emits lands inside the node that is still open.
    content.invoke(marker, groupIndex)
    marker.endNode()
}
