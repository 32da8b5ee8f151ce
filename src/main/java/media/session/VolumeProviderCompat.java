package media.session;

import android.media.VolumeProvider;

public abstract class VolumeProviderCompat {
    /**
     * Updates the volume reported by the platform provider.
     */
    public static void setCurrentVolume(VolumeProvider provider, int currentVolume) {
        provider.setCurrentVolume(currentVolume);
    }
}
