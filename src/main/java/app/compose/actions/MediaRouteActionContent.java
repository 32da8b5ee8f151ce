/*
 * Compose restart callback that re-runs MediaRouteAction with the Modifier and three ints captured
 * at construction. It casts the first argument to Composer, unboxes the Integer argument without
 * using it, and returns Unit.
 */
package app.compose.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class MediaRouteActionContent implements Function2 {

    public final Modifier comingSoonModifier;

    public final int sortedKeySet;

    public final int figureDescription;

    public final int sculptureDescription;

    public MediaRouteActionContent(Modifier modifier, int i, int i2, int i3) {
        this.comingSoonModifier = modifier;
        this.sortedKeySet = i;
        this.figureDescription = i2;
        this.sculptureDescription = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 1 before normalising keeps the stored flags valid; for example, 4 becomes 5
        // before updateChangedFlags runs.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.figureDescription | 1);
        // sculptureDescription goes after the flags as the last argument, while sortedKeySet goes
        // second.
        MediaRouteKt.MediaRouteAction(this.comingSoonModifier, this.sortedKeySet, composer, iUpdateChangedFlags, this.sculptureDescription);
        return Unit.INSTANCE;
    }
}
