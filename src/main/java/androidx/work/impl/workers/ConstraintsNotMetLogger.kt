/*
 * Writes one debug line with the work spec's string form, under a shared prefixed tag, each time
 * the logger is invoked.
 */
package androidx.work.impl.workers

import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.model.WorkSpec

private val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

private class ConstraintsNotMetLogger(private val workSpec: WorkSpec) {
    suspend operator fun invoke(constraints: ConstraintsState) {
        Logger.get().debug(TAG, "$workSpec")
    }
}
