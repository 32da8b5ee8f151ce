package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.k_2

/**
 * Block that collects the upstream of this operator into the given collector.
 */
internal fun <T> ChannelFlowOperator<*, T>.collectWithContextUndispatchedBlock(): suspend (k_2<T>) -> Unit =
    { collector -> d(collector) }
