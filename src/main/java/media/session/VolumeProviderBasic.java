package media.session;

import android.media.VolumeProvider;
import androidx.media.VolumeProviderCompat;

/**
 * {@link VolumeProvider} that forwards volume changes to the callback.
 */
public final class VolumeProviderBasic extends VolumeProvider {

    public final VolumeProviderCompat callback;

    /**
     * Same as the named variant, without a control id; both directions go to the callback.
     */
    public VolumeProviderBasic(VolumeProviderCompat callback, int volumeControl, int maxVolume, int currentVolume) {
        super(volumeControl, maxVolume, currentVolume);
        this.callback = callback;
    }

    @Override
    public final void onAdjustVolume(int direction) {
        callback.onAdjustVolume(direction);
    }

    @Override
    public final void onSetVolumeTo(int volume) {
        callback.onSetVolumeTo(volume);
    }

}
