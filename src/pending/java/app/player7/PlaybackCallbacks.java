package app.player7;

import androidx.lifecycle.n1_2;

import app.base3.ViewBinder;
import ie.dalmetix.core.model.streams.StreamItem;

/**
 * Callbacks a playback view uses to report play and close actions.
 */
public interface PlaybackCallbacks extends ViewBinder {
    @Override
    public void bindData(n1_2 cto);
    public void onPlay(StreamItem streamItem);
    public void onClose();
}
