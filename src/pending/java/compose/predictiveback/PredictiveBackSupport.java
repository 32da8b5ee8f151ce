/*
 * Wraps the androidx PredictiveBackHandler as a restartable composable. It records in a flag mask
 * whether each argument changed, and skips the call when nothing changed and the composer allows
 * skipping. It also registers a PredictiveBackHandlerUpdate so that a restart re-runs it with the
 * original arguments. It also supplies random UUID strings.
 */
package compose.predictiveback;

import androidx.activity.compose.PredictiveBackHandlerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.a0;

import java.util.UUID;

import functions.ComposableFunction;

public abstract class PredictiveBackSupport {
    public static final void PredictiveBackHandler(boolean z, ComposableFunction function, Composer composer, int i, int i2) {
        int i3;
        Composer startRestartGroup = composer.startRestartGroup(1818896922);
        // Bit 0 of i2 means z was not supplied; its slot is set to 6, and z becomes true below.
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            // Unless the caller already filled z's slot, 4 records a changed value and 2 an
            // unchanged one.
            i3 = (((ComposerImpl) startRestartGroup).changed(z) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            // The slot for function sits two bits higher: 32 means changed, 16 means unchanged,
            // and 48 is set when default bit 2 is set.
            i3 |= ((ComposerImpl) startRestartGroup).changedInstance(function) ? 32 : 16;
        }
        // Mask 19 keeps bit 0 and the low bit of each slot. With i = 0, an unchanged z (2) and an
        // unchanged function (16) give 18, so the call may be skipped; a changed z gives 20 & 19 =
        // 16, so it runs.
        if ((i3 & 19) != 18 || !((ComposerImpl) startRestartGroup).getSkipping()) {
            if (i4 != 0) {
                z = true;
            }
            int i6 = a0.a_7;
            // Mask 126 forwards both argument slots and drops bit 0.
            PredictiveBackHandlerKt.PredictiveBackHandler(
                    z,
                    function,
                    startRestartGroup,
                    i3 & 126,
                    0
            );
        } else {
            ((ComposerImpl) startRestartGroup).skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = ((ComposerImpl) startRestartGroup).endRestartGroup();
        if (endRestartGroup != null) {
            boolean z3 = z;
            RecomposeScopeImpl recomposeScopeImpl = (RecomposeScopeImpl) endRestartGroup;
            // Stores the incoming i and i2 rather than the computed mask, so a restart recomputes
            // the flags.
            recomposeScopeImpl.d = new PredictiveBackHandlerUpdate(z3, function, i, i2);
        }
    }

    /**
     * Returns a random UUID in its 36-character hyphenated text form.
     */
    public static final String randomUUID() {
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }
}
