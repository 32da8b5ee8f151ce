/*
 * Turns a stream volume into a fraction of its maximum, clamped at 1. It returns 0 when either
 * value is zero or negative. For example, 5 of 10 gives 0.5, and 20 of 15 gives 1.
 */
package volume;

public class VolumeRatio {
    public VolumeRatio() {}

    public final float computeRatio(final int volume, final int maxVolume) {
        float ratio = 0f;
        if ((maxVolume > 0) && (volume > 0)) {
            ratio = (float) volume / (float) maxVolume;
            if (ratio > 1) {
                ratio = 1;
            }
        }
        return ratio;
    }

    public VolumeRatio(int ignored) {}
}
