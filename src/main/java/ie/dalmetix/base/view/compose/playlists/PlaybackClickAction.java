/*
 * Wraps a podcast view model and an action id as a no-argument callback. Ids 0 and 1 both call the
 * model's onClick. Any other id toggles playback on its playable item view model. Every branch
 * returns Unit.
 */
package ie.dalmetix.base.view.compose.playlists;

import app.podcast.PodcastViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackClickAction implements Function0<Unit> {
    public final int actionId;
    public final PodcastViewModel target;

    public PlaybackClickAction(PodcastViewModel target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (this.actionId) {
            case 0:
                this.target.onClick();
                return Unit.INSTANCE;
            case 1:
                this.target.onClick();
                return Unit.INSTANCE;
            default:
                this.target.getPlayableItemVM().onPlaybackToggle();
                return Unit.INSTANCE;
        }
    }
}
