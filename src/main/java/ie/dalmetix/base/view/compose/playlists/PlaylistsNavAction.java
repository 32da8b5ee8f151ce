/*
 * Turns a playlists view model and an action id into a no-argument callback. Id 0 calls onBack.
 * Every other id, negative ones included, calls onDelete. Both branches return Unit.
 */
package ie.dalmetix.base.view.compose.playlists;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ie.dalmetix.base.viewmodel.compose.playlists.PlaylistsVM;

public final class PlaylistsNavAction implements Function0 {
    public final int actionId;
    public final PlaylistsVM viewModel;

    public PlaylistsNavAction(PlaylistsVM viewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                this.viewModel.onBack();
                return Unit.INSTANCE;
            default:
                this.viewModel.onDelete();
                return Unit.INSTANCE;
        }
    }
}
