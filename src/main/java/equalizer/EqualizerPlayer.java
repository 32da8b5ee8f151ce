/*
 * Abstract base that joins the equalizer contract with player event handling, so one object can
 * receive AIMPlayerEvent callbacks and also manage the equalizer. Every method is abstract and
 * left to subclasses, including the getConfig and setConfig pair this class adds for
 * EqualizerConfig.
 */
package equalizer;

import android.media.audiofx.Equalizer;

import com.renvolia.framework.base.player.AIMPlayerEvent;

import app.media.PlayerEventListener;

public abstract class EqualizerPlayer implements EqualizerController, PlayerEventListener {
    @Override
    public abstract void addEqualizerListener(EqualizerListener equalizerListener);

    @Override
    public abstract void clearDown();

    @Override
    public abstract short getBandLevel(short band);

    public abstract EqualizerConfig getConfig();

    @Override
    public abstract Equalizer getCurrentEqualizer();

    @Override
    public abstract short getCurrentPreset();

    @Override
    public abstract boolean isActive();

    @Override
    public abstract boolean isCurrentPresetCustom();

    /**
     * As a PlayerEventListener, the subclass receives each player event here and chooses how it
     * affects the equalizer state.
     */
    @Override
    public abstract void playerEventReceived(AIMPlayerEvent event);

    @Override
    public abstract void removeEqualizerListener(EqualizerListener equalizerListener);

    @Override
    public abstract void setActive(boolean active);

    @Override
    public abstract void setBandLevel(short band, short level);

    public abstract void setConfig(EqualizerConfig config);

    @Override
    public abstract void usePreset(short item);
}
