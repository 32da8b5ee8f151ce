/*
 * Callback that dismisses the playlist dialog fragment it was built with and returns Unit, for
 * places that expect a no-argument function.
 */
package ie.dalmetix.base.view.fragment.home.playlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaylistDialogDismissAction implements Function0<Unit> {
    public final PlaylistDialogFragment dialog;

    public PlaylistDialogDismissAction(PlaylistDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke() {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
