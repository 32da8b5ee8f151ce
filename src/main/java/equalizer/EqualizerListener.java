package equalizer;

import android.media.audiofx.Equalizer;

/**
 * Told when the equalizer changes: a new one for the player's audio session, another preset or a
 * band's level.
 */
public interface EqualizerListener {
    void equalizerChanged(Equalizer equalizer);
}
