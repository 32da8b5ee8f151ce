/*
 * Callback contract for a view: bind a view model, start playback of a stream item, and close.
 */
package app.player7;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;
import ie.dalmetix.core.model.streams.StreamItem;

public interface PlaybackCallbacks extends ViewBinder {
    @Override
    public void bindData(ViewModel cto);
    public void onPlay(StreamItem streamItem);
    public void onClose();
}
