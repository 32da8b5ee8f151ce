/*
 * Packs several unrelated two-argument function bodies into one class. The constructor stores up
 * to three captured values in b, c and d. Invoke casts them, along with its two call arguments, to
 * whatever types the branch chosen by a expects. Branches 0, 4, 5 and the final one take a
 * Composer as the first argument, branches 1 and 2 take a Density and Constraints, and branch 3
 * takes a PointerInputChange and an Offset. Pairing a selector with values of other types fails
 * only at call time, with a ClassCastException.
 */
package androidx.compose.foundation.contextmenu

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridDslKt
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.w_2
import app.cash.zipline.internal.bridge.r0_2
import ie.dalmetix.base.view.compose.list.ReorderableItemScope
import ie.dalmetix.base.view.compose.playlists.a_2
import kotlin.jvm.internal.Ref
import resources.Dimens

// Runs one of several merged lambda bodies, selected by [a].
class l_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Fixes the selector at 5 and stores the Function1 in d and the Function0 in c, which are the
     * slots branch 5 reads; the trailing Int is not used.
     */
    constructor(b: w_2, d: Function1<*, *>, c: Function0<*>, i: Int) : this(b, 5, c, d)

    /**
     * The casts in each branch are the contract for that selector: every captured value and
     * argument must already have exactly those types.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (a) {
            0 -> ContextMenuUiKt.a(b as Modifier, c as ContextMenuColors, d as Function1<*, *>, o as Composer, o1 as Int)
            1 -> LazyStaggeredGridDslKt.d(
                b as PaddingValues, c as StaggeredGridCells, d as Arrangement.Horizontal,
                o as Density, o1 as Constraints
            )
            2 -> LazyStaggeredGridDslKt.e(
                b as PaddingValues, c as StaggeredGridCells, d as Arrangement.Vertical,
                o as Density, o1 as Constraints
            )
            3 -> TextFieldSelectionState.e(
                b as Ref.LongRef, c as TextFieldSelectionState, d as Ref.LongRef,
                o as PointerInputChange, o1 as Offset
            )
            4 -> {
                val contentColor = b as MutableState<*>
                val contentPadding = c as PaddingValues
                val content = d as Function3<*, *, *, *>
                val composer = o as Composer
                val changed = o1 as Int
                // The low two bits of changed carry the parameter-change state. For example,
                // changed = 6 gives 6 and 3 = 2, so the composer may skip the body, while changed
                // = 7 gives 3 and forces it to run.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    CompositionLocalProvider(
                        LocalContentAlpha provides (contentColor.value as Color).alpha,
                        rememberComposableLambda(
                            -869936862, true,
                            androidx.compose.material.l_2(contentPadding, content, 1), composer, 54
                        ),
                        composer,
                        ProvidedValue.`$stable` or 0x30
                    )
                } else {
                    // Skipping still has to close the current group so that the slot table stays
                    // aligned with the surrounding composition.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val lifecycle = b as w_2
                val handleEvent = d as Function1<*, *>
                val onDispose = c as Function0<*>
                val composer = o as Composer
                // o1 is not read in this branch; the callee gets updateChangedFlags(1) instead of
                // the caller's flags.
                androidx.compose.material3.internal.c_2.a(lifecycle, handleEvent, onDispose, composer, updateChangedFlags(1))
                Unit
            }
            else -> {
                val scope = b as ReorderableItemScope
                val feedback = c as HapticFeedback
                val source = d as MutableInteractionSource
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, 1 and changed)) {
                    // The click handler is created once and cached in the slot table.
                    // Composer.Empty marks a slot that was never written, so only the first
                    // composition builds it and later passes reuse it.
                    var onClick = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (onClick === empty) {
                        onClick = ie.dalmetix.base.view.activity.home.c_2(6)
                        composer.updateRememberedValue(onClick)
                    }
                    val modifier = Modifier.size(24.dp)
                        .padding(start = dimensionResource(Dimens.small_spacing, composer, 0))
                    // Both drag callbacks capture feedback, so each is rebuilt on first
                    // composition or when changedInstance reports a different feedback instance.
                    // Otherwise the cached callback is reused, which keeps the handle modifier's
                    // inputs unchanged across recompositions.
                    val dragStartedChanged = composer.changedInstance(feedback)
                    var onDragStarted = composer.rememberedValue()
                    if (dragStartedChanged || onDragStarted === empty) {
                        onDragStarted = r0_2(feedback, 19)
                        composer.updateRememberedValue(onDragStarted)
                    }
                    val dragStoppedChanged = composer.changedInstance(feedback)
                    var onDragStopped = composer.rememberedValue()
                    if (dragStoppedChanged || onDragStopped === empty) {
                        onDragStopped = a20.r_2(feedback, 27)
                        composer.updateRememberedValue(onDragStopped)
                    }
                    // longPressDraggableHandle is a member of ReorderableItemScope, so it can only
                    // be called inside with(scope). It extends the 24 dp padded modifier, which
                    // makes a long press on the icon button start a drag.
                    val handleModifier = with(scope) {
                        modifier.longPressDraggableHandle(
                            onDragStarted = onDragStarted as (Offset) -> Unit,
                            onDragStopped = onDragStopped as () -> Unit,
                            interactionSource = source
                        )
                    }
                    IconButton(
                        onClick = onClick as () -> Unit,
                        modifier = handleModifier,
                        content = a_2.b
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
