/*
 * Compose restart callback that re-invokes one of two composables with the same ActionViewModel.
 * It is invoked with a Composer and a boxed Integer; the Integer is unboxed but not used. The int
 * selector chosen at construction decides which composable runs.
 */
package app.compose.actions;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import viewmodel.ActionViewModel;

public final class ActionContent implements Function2 {

    /**
     * Selector for invoke: 0 runs ProfileAction, any other value runs SearchAction.
     */
    public final int sortedKeySet;

    public final ActionViewModel comingSoonModifier;

    /**
     * Changed-flags value captured when the callback was created; it is reused on every invoke.
     */
    public final int figureDescription;

    public ActionContent(ActionViewModel actionHandler, int i, int i2) {
        this.sortedKeySet = i2;
        this.comingSoonModifier = actionHandler;
        this.figureDescription = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (sortedKeySet) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets the lowest bit before updateChangedFlags normalises the flags; for
                // example, a stored 6 becomes 7.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.figureDescription | 1);
                ProfileActionKt.ProfileAction(this.comingSoonModifier, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                // Reached for every non-zero selector, not only 1, so an unexpected value still
                // renders SearchAction.
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.figureDescription | 1);
                SearchActionKt.SearchAction(this.comingSoonModifier, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
