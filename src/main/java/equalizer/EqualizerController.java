/*
 * Contract for controlling an android.media.audiofx.Equalizer: adding and removing listeners,
 * reading and setting band levels and presets as short values, toggling whether it is active, and
 * clearDown.
 */
package equalizer;

import android.media.audiofx.Equalizer;

public interface EqualizerController {
    void addEqualizerListener(EqualizerListener equalizerListener);

    void removeEqualizerListener(EqualizerListener equalizerListener);

    Equalizer getCurrentEqualizer();

    boolean isCurrentPresetCustom();

    boolean isActive();

    short getCurrentPreset();

    short getBandLevel(short band);

    void usePreset(short item);

    void setBandLevel(short band, short level);

    void clearDown();

    void setActive(boolean active);
}
