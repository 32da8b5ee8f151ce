/*
 * Bundles one of four deferred operations and its captured arguments into a single function object
 * chosen by kind. Kinds 0 to 2 pass state, index and value, plus the invoke argument, on to scroll
 * child placement, a lazy list prefetch step or an IME edit command. Any other kind prunes a
 * recompose scope's tracked instances against a composition, removing entries recorded under a
 * token other than index.
 */
package androidx.compose.foundation

import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.ui.layout.Placeable

class CompositeLambda : (Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val index: Int
    @JvmField val state: Any?
    @JvmField val value: Any?

    constructor(state: Any?, index: Int, value: Any?, kind: Int) : super() {
        this.kind = kind
        this.index = index
        this.state = state
        this.value = value
    }

    /**
     * Stores text as state and list as value under kind 2, matching the argument order used in the
     * applyEditCommand call.
     */
    constructor(text: String, list: List<*>, index: Int) : this(text, index, list, 2)

    override fun invoke(body: Any?): Any? {
        val kind = kind
        val index = index
        val state = state
        val value = value
        when (kind) {
            0 -> return ScrollNode.placeChild((state as ScrollNode), index, (value as Placeable), (body as Placeable.PlacementScope))
            1 -> return `LazyListState$prefetchScope$1`.prefetchScopeResult((state as Function1<*, *>), index, (value as LazyListMeasureResult), (body as LazyLayoutPrefetchState.PrefetchResultScope))
            2 -> return ImeEditCommand_androidKt.applyEditCommand((state as String), (value as List<*>), index, (body as TextFieldBuffer))
            else -> {
                val recomposeScopeImpl = state as RecomposeScopeImpl
                val instances = value as MutableObjectIntMap<*>
                val composition = body as Composition
                // Pruning runs only while the scope's current token still equals index, the map
                // still equals the scope's trackedInstances and the composition is a
                // CompositionImpl; otherwise Unit is returned with nothing changed.
                if (recomposeScopeImpl.currentToken == index && instances == recomposeScopeImpl.trackedInstances && composition is CompositionImpl) {
                    // Walks the map's control bytes and drops every instance recorded with another token
                    val metadata = instances.metadata
                    // Each Long in metadata covers eight slots, one byte each, as slotIndex =
                    // group * 8 + offset shows; with fewer than two Longs, lastGroup is negative
                    // and the scan is skipped.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slot = metadata[group]
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                // Every group but the last scans 8 slots; on the last, group -
                                // lastGroup is 0, its inverse is -1 and the unsigned shift gives
                                // 1, so only 7 slots are read.
                                val slotCount = 8 - (group - lastGroup).inv().ushr(31)
                                for (offset in 0..<slotCount) {
                                    // Only slot bytes below 128 are read as entries; the low byte
                                    // is the current slot, and the shift at the end of each pass
                                    // brings the next byte down.
                                    if ((255L and slot) < 128) {
                                        val slotIndex = (group shl 3) + offset
                                        val key = instances.keys[slotIndex] as Any
                                        // An entry is stale when its stored value differs from
                                        // index; for a DerivedState, the derived observation and
                                        // the scope's dependency entry are dropped too, and a null
                                        // dependencies set is skipped.
                                        val shouldRemove = instances.values[slotIndex] != index
                                        if (shouldRemove) {
                                            composition.removeObservation(key, recomposeScopeImpl)
                                            if (key is DerivedState<*>) {
                                                composition.removeDerivedStateObservation(key)
                                                val dependencies = recomposeScopeImpl.trackedDependencies
                                                dependencies?.remove(key)
                                            }
                                        }
                                        if (shouldRemove) {
                                            instances.removeValueAt(slotIndex)
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                // A short last group ends the walk here, before group is compared
                                // with lastGroup.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                }
                return Unit
            }
        }
    }
}
