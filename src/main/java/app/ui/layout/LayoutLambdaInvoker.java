/*
 * A Compose-callable Function2 that renders one of three layouts for a StacksViewModel. Compose
 * invokes it with a Composer and an Integer, and the integer is unboxed but not used. classId,
 * fixed at construction, selects the layout function. The stored $changed flags are passed on with
 * bit 0 set.
 */
package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import stacks2.StacksViewModel;

import app.podcast2.PodcastHomeKt;
import app.ui.music.MusicLayoutKt;

public final class LayoutLambdaInvoker implements Function2 {
    /**
     * The changed flags captured when this lambda was created, reused on every invoke.
     */
    public final int $changed;
    public final StacksViewModel $model;
    // Selects which layout this lambda renders
    public final int classId;

    /**
     * Argument order differs from field order: the model comes first and classId last.
     */
    public LayoutLambdaInvoker(StacksViewModel stacksViewModel, int changed, int classId) {
        this.classId = classId;
        this.$model = stacksViewModel;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Unit unit;
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // $changed | 1 sets bit 0, so 6 becomes 7 before updateChangedFlags adjusts the
                // flags for the call.
                PodcastBrowseKt.PodcastBrowseLayout(this.$model, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                unit = Unit.INSTANCE;
                break;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                PodcastHomeKt.PodcastHomeLayout(this.$model, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                unit = Unit.INSTANCE;
                break;
            }
            // Any classId other than 0 or 1 renders MusicLayout.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                MusicLayoutKt.MusicLayout(this.$model, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
