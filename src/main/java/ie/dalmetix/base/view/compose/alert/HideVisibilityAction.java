/*
 * Zero-argument function that hides an alert by setting its state to not visible and then returns
 * Unit. Every kind value leads to the same effect.
 */
package ie.dalmetix.base.view.compose.alert;

import kotlin.Unit;

public final class HideVisibilityAction implements kotlin.jvm.functions.Function0<Object> {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    public final AlertState alertState;

    /**
     * Any int is accepted here. Values other than 0 and 1 fall to the default branch, which still
     * hides the alert.
     */
    public HideVisibilityAction(AlertState alertState, int i) {
        this.kind = i;
        this.alertState = alertState;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                this.alertState.setVisible(false);
                return Unit.INSTANCE;
            }
            case 1: {
                this.alertState.setVisible(false);
                return Unit.INSTANCE;
            }
            default: {
                this.alertState.setVisible(false);
                return Unit.INSTANCE;
            }
        }
    }
}
