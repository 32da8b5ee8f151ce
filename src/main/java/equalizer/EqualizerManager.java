package equalizer;

import android.media.audiofx.Equalizer;
import android.os.Bundle;

import com.renvolia.framework.base.player.AIMPlayerEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log2.LogHelper;

/**
 * The player's equalizer: it attaches an android.media.audiofx.Equalizer to each audio session the
 * player reports and keeps the chosen preset, or the custom band levels, and the on/off state
 * across sessions.
 */
public class EqualizerManager extends EqualizerPlayer {

    /** A custom setting of band levels, not one of the equalizer's presets. */
    public static final short PRESET_CUSTOM = -1;

    private final CopyOnWriteArrayList<EqualizerListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Short, Short> customLevels = new HashMap<>();
    private EqualizerConfig config = new EqualizerConfig();
    private Equalizer equalizer;
    private short preset = PRESET_CUSTOM;
    private boolean active;

    @Override
    public void playerEventReceived(AIMPlayerEvent event) {
        if (event.getEvent() != AIMPlayerEvent.PlayerEvent.NEW_AUDIO_SESSION_ID) return;
        Bundle data = event.getData();
        if (data == null || !data.containsKey(AIMPlayerEvent.KEY_AUDIO_SESSION_ID)) return;
        attach(data.getInt(AIMPlayerEvent.KEY_AUDIO_SESSION_ID));
    }

    private void attach(int audioSessionId) {
        release();
        try {
            equalizer = new Equalizer(0, audioSessionId);
            if (preset != PRESET_CUSTOM) {
                equalizer.usePreset(preset);
            } else {
                for (Map.Entry<Short, Short> level : customLevels.entrySet()) {
                    equalizer.setBandLevel(level.getKey(), level.getValue());
                }
            }
            equalizer.setEnabled(active);
        } catch (RuntimeException e) {
            // the device has no equalizer for this session
            LogHelper.e(this, e, "Cannot attach an equalizer to session " + audioSessionId);
            equalizer = null;
        }
        notifyListeners();
    }

    private void release() {
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
    }

    private void notifyListeners() {
        for (EqualizerListener listener : listeners) {
            listener.equalizerChanged(equalizer);
        }
    }

    @Override
    public void addEqualizerListener(EqualizerListener equalizerListener) {
        if (!listeners.contains(equalizerListener)) listeners.add(equalizerListener);
    }

    @Override
    public void removeEqualizerListener(EqualizerListener equalizerListener) {
        listeners.remove(equalizerListener);
    }

    @Override
    public void clearDown() {
        release();
        listeners.clear();
    }

    @Override
    public short getBandLevel(short band) {
        if (equalizer != null) return equalizer.getBandLevel(band);
        Short level = customLevels.get(band);
        return level == null ? 0 : level;
    }

    @Override
    public EqualizerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(EqualizerConfig config) {
        this.config = config;
    }

    @Override
    public Equalizer getCurrentEqualizer() {
        return equalizer;
    }

    @Override
    public short getCurrentPreset() {
        return preset;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isCurrentPresetCustom() {
        return preset == PRESET_CUSTOM;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
        if (equalizer != null) equalizer.setEnabled(active);
        notifyListeners();
    }

    @Override
    public void setBandLevel(short band, short level) {
        preset = PRESET_CUSTOM;
        customLevels.put(band, level);
        if (equalizer != null) equalizer.setBandLevel(band, level);
        notifyListeners();
    }

    @Override
    public void usePreset(short item) {
        preset = item;
        customLevels.clear();
        if (equalizer != null) equalizer.usePreset(item);
        notifyListeners();
    }
}
