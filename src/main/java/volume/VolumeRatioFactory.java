/*
 * Each call returns a new VolumeRatio; since computeRatio keeps no state, instances behave
 * identically.
 */
package volume;

public class VolumeRatioFactory {
    public VolumeRatioFactory() {}

    public final VolumeRatio createRatioCalculator() {
        return new VolumeRatio(0);
    }

    public VolumeRatioFactory(int ignored) {}
}
