/*
 * Callback for the playlists screen that pairs a view-model action with a long-press haptic pulse.
 * Id 0 switches the model into editing. Any other id starts downloading everything, using the
 * activity that Navigator holds. In both branches the model call runs first and the haptic pulse
 * second.
 */
package ie.dalmetix.base.view.compose.playlists;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import app.host.HostActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ie.dalmetix.base.model.navigator.Navigator;
import ie.dalmetix.base.viewmodel.compose.playlists.PlaylistsVM;

public final class PlaylistsHapticAction implements Function0 {
    public final int actionId;
    public final PlaylistsVM viewModel;
    public final HapticFeedback haptics;

    public PlaylistsHapticAction(PlaylistsVM viewModel, HapticFeedback haptics, int actionId) {
        this.actionId = actionId;
        this.viewModel = viewModel;
        this.haptics = haptics;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0: {
                this.viewModel.onEditing();
                int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                this.haptics.performHapticFeedback_CdsT49E(longPress);
                return Unit.INSTANCE;
            }
            default: {
                // The activity is read each time the action fires, not at construction, so the
                // download gets whatever activity Navigator holds at that moment.
                HostActivity activity = Navigator.INSTANCE.getActivity();
                this.viewModel.onDownloadAll(activity);
                int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                this.haptics.performHapticFeedback_CdsT49E(longPress);
                return Unit.INSTANCE;
            }
        }
    }
}
