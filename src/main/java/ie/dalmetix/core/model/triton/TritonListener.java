/*
 * Callbacks to play the next item and to report a finished ad.
 */
package ie.dalmetix.core.model.triton;

import app.media.MediaService;

public interface TritonListener {
    void playNext();

    void adFinished(MediaService mediaService);
}
