/*
 * Captures the arguments of one PlayerLayout call so Compose can run it again as a function of a
 * composer and change flags. The constructor stores the playing and queueShown flags, the callback
 * and the original change flags. invoke replays PlayerLayout with exactly those stored values on
 * the composer it is given.
 */
package app.player3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerLayoutLambda implements Function2 {
    /**
     * Change flags from the original call, reused on every replay.
     */
    public final int $changed;
    public final boolean playing;
    public final Function0 callback;
    public final boolean queueShown;

    public PlayerLayoutLambda(
        boolean playing,
        boolean queueShown,
        Function0 callback,
        int changed
    ) {
        this.playing = playing;
        this.queueShown = queueShown;
        this.callback = callback;
        this.$changed = changed;

    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {


        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The second argument is only unboxed; the stored flags, with bit 1 ORed in and passed
        // through updateChangedFlags, are what the replayed call receives.
        PlayerLayoutKt.PlayerLayout(this.playing, this.queueShown, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(
            this.$changed | 1));

        return Unit.INSTANCE;
    }
}
