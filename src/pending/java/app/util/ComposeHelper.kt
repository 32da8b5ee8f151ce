/*
 * Applies values to a ComposeUiNode being emitted, through a Compose Updater built from each
 * Composer passed in: the composite key hash, the deactivated-node assertion, the measure policy
 * and the resolved composition locals. initNode returns the modifier setter for the caller to
 * apply. The two set functions differ only in the static type of the locals map they accept.
 */
package app.util

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

object ComposeHelper {

    /** Sets the composite key hash, runs the deactivated-node assertion and returns the modifier setter. */
    @JvmStatic
    fun initNode(
        nodeApplier: ComposeUiNode.Companion,
        node: Composer,
        factory: Int?,
        modifier: Composer,
    ): Function2<*, *, *> {
        // factory!! throws when factory is null; Updater.init applies only while the composer is
        // inserting, so the hash is set once for a new node.
        Updater<ComposeUiNode>(node).init(factory!!, nodeApplier.SetCompositeKeyHash)
        Updater<ComposeUiNode>(modifier).reconcile(nodeApplier.ApplyOnDeactivatedNodeAssertion)
        return nodeApplier.SetModifier as Function2<*, *, *>
    }

    @JvmStatic
    fun setMeasureAndLocals(
        nodeApplier: ComposeUiNode.Companion,
        node: Composer,
        measure: MeasurePolicy,
        modifier: Composer,
        locals: CompositionLocalMap,
    ) {
        Updater<ComposeUiNode>(node).set(measure, nodeApplier.SetMeasurePolicy)
        Updater<ComposeUiNode>(modifier).set(locals, nodeApplier.SetResolvedCompositionLocals)
    }

    @JvmStatic
    fun setMeasureAndStubLocals(
        nodeApplier: ComposeUiNode.Companion,
        node: Composer,
        measure: MeasurePolicy,
        modifier: Composer,
        map: PersistentCompositionLocalMap,
    ) {
        Updater<ComposeUiNode>(node).set(measure, nodeApplier.SetMeasurePolicy)
        Updater<ComposeUiNode>(modifier).set(map, nodeApplier.SetResolvedCompositionLocals)
    }
}
