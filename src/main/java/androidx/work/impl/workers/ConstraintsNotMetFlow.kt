/*
 * Filters a stream of constraint states down to only the not-met ones, passing each through
 * unchanged and in upstream order.
 */
package androidx.work.impl.workers

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ConstraintsNotMetFlow(
    private val upstream: Flow<ConstraintsState>
) : Flow<ConstraintsNotMet> {
    override suspend fun collect(collector: FlowCollector<ConstraintsNotMet>) {
        // Each collect call starts a fresh upstream collection, and states of any other kind are
        // dropped without emitting.
        upstream.collect { state ->
            if (state is ConstraintsNotMet) {
                collector.emit(state)
            }
        }
    }
}
