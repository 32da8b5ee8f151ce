package media.session;

import android.media.VolumeProvider;
import androidx.media.VolumeProviderCompat;

/**
 * {@link VolumeProvider} with a control id that forwards volume changes to the callback.
 */
public final class VolumeProviderWithName extends VolumeProvider {

    public final VolumeProviderCompat callback;

    /**
     * The name is passed through to the platform VolumeProvider constructor.
     */
    public VolumeProviderWithName(VolumeProviderCompat callback, int volumeControl, int maxVolume, int currentVolume, String name) {
        super(volumeControl, maxVolume, currentVolume, name);
        this.callback = callback;
    }

    /**
     * Volume adjustments and absolute settings are both forwarded unchanged to the callback.
     */
    @Override
    public final void onAdjustVolume(int direction) {
        callback.onAdjustVolume(direction);
    }

    @Override
    public final void onSetVolumeTo(int volume) {
        callback.onSetVolumeTo(volume);
    }

}
