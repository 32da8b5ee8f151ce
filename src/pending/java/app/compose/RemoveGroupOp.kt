/*
 * Delegates to a0.removeCurrentGroup with only the slots and remember manager; the reader, applier
 * and error context it receives are not used.
 */
package app.compose

import androidx.compose.runtime.a0
import androidx.compose.runtime.a4_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.o4_2

object RemoveGroupOp : GroupOp() {
    override fun execute(
        reader: SlotReader, 
        applier: d_2, 
        slots: o4_2,
        rememberManager: a4_2,
        errorContext: StackTraceSource,
    ) {
        a0.removeCurrentGroup(slots, rememberManager)
    }
}
