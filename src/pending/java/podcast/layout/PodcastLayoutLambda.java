/*
 * Function2 adapter that, when invoked with a Composer, calls PodcastLayout with flags derived
 * from the value stored at construction and returns Unit.
 */
package podcast.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PodcastLayoutLambda implements Function2 {
    public final int changedFlags;

    public PodcastLayoutLambda(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        ((Integer) changed).intValue();
        // The stored flags are OR-ed with 1 before updateChangedFlags. Example: stored flags of 6
        // become 7.
        PodcastLayoutKt.PodcastLayout($composer, o3_2.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
