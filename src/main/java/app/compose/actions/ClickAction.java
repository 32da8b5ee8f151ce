/*
 * Zero-argument callback bound to a FreeListenViewModel. Its int selector, fixed at construction,
 * picks one of two actions each time it is invoked, and it always returns Unit.
 */
package app.compose.actions;

import app.home.viewmodel.FreeListenViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ClickAction implements Function0 {

    public final int comingSoonModifier;

    public final FreeListenViewModel sortedKeySet;

    public ClickAction(FreeListenViewModel freeListenViewModel, int i) {
        this.comingSoonModifier = i;
        this.sortedKeySet = freeListenViewModel;
    }

    @Override
    public final Object invoke() {
        // 0 forwards the click; any other value hides the state again
        switch (comingSoonModifier) {
            case 0:
                sortedKeySet.onClick();
                return Unit.INSTANCE;
            default:
                // Only the alert flag is written on this path; onClick is not called.
                sortedKeySet.getShowAlreadySubscribedAlert().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
