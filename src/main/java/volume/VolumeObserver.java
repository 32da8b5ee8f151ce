/*
 * Reports the STREAM_MUSIC volume as a 0 to 1 ratio to a VolumeListener. start reads the current
 * level, sends it at once, then watches Settings.System and its descendants for changes. onChange
 * recomputes the ratio and notifies only when it differs from lastRatio. That filters out
 * unrelated setting changes, since any Settings.System change triggers it. stop unregisters the
 * observer.
 */
package volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {

    public final Context context;

    public final AudioManager audioManager;

    public final VolumeRatio ratioCalculator;

    public final VolumeListener listener;

    /**
     * The last ratio sent to the listener. It is set by start before any change callback can run,
     * so the first onChange compares against a real value.
     */
    public float lastRatio;

    public VolumeObserver(final Handler handler, final Context context, final VolumeRatio ratioCalculator, final VolumeListener listener) {
        super(handler);
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.ratioCalculator = ratioCalculator;
        this.listener = listener;
    }

    /**
     * Start listening to the volume.
     */
    public final void start() {
        final int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final float ratio = ratioCalculator.computeRatio(volume, maxVolume);
        // The ratio is recorded before registering, so a change arriving right after registration
        // is compared with the value just reported. For example, 7 of 15 gives about 0.467.
        lastRatio = ratio;
        listener.onVolumeChanged(ratio);
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    /**
     * Stop listening to the volume
     */
    public final void stop() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public final void onChange(final boolean selfChange) {
        // Exact float inequality: any recomputed ratio different from lastRatio, however small the
        // difference, produces one notification.
        super.onChange(selfChange);

        final int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final float ratio = ratioCalculator.computeRatio(volume, maxVolume);
        if (ratio != lastRatio) {
            lastRatio = ratio;
            listener.onVolumeChanged(ratio);
        }
    }
}
