/*
 * Composable function object that renders the dialog's paywall in one of two ways, chosen by the
 * constructor. Mode 0 acts as restartable content: it draws only when Composer.shouldExecute
 * approves based on the changed bits, and otherwise skips to the end of the group. Mode 1 calls
 * ShowPaywallDialog again with flags taken from updateChangedFlags(1). Both modes return
 * Unit.INSTANCE.
 */
package app.paywall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.a0;

import app.lang.Unit;

import app.functions.ComposableFunction;

public final class ContentLambda implements ComposableFunction {
    public final int id;
    public final PodcastSubscriptionDialog dialog;

        @Override // app.functions.ComposableFunction
        public final Object invoke(Object self, Object parent) {
            int id = this.id;
            PodcastSubscriptionDialog dialog = this.dialog;
            Composer composer = (Composer) self;
            Integer changed = (Integer) parent;
            switch (id) {
                case 0:
                    int changed0 = changed.intValue();
                    // For example, changed 2 makes (2 & 3) != 2 false, so the composer may skip;
                    // changed 0 makes it true, forcing a draw.
                    if (composer.shouldExecute((changed0 & 3) != 2, changed0 & 1)) {
                        int flag = a0.a_7;
                        dialog.ShowPaywallDialog(composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                default:
                    changed.intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                    dialog.ShowPaywallDialog(composer, changedFlags);
                    return Unit.INSTANCE;
            }
        }

    public ContentLambda(PodcastSubscriptionDialog dialog, int i) {
        this.id = 1;
        this.dialog = dialog;
    }

    public ContentLambda(PodcastSubscriptionDialog dialog) {
        this.id = 0;
        this.dialog = dialog;
    }
}
