package volume;

import android.content.Context;
import android.os.Handler;

/**
 * Builds a new VolumeObserver from the given handler, context, ratio calculator and listener on
 * each call; nothing is cached.
 */
public class VolumeObserverFactory {
    public VolumeObserverFactory() {}

    public final VolumeObserver createObserver(final Handler handler, final Context context, final VolumeRatio ratioCalculator, final VolumeListener listener) {
        return new VolumeObserver(handler, context, ratioCalculator, listener);
    }

    public VolumeObserverFactory(int ignored) {}
}
