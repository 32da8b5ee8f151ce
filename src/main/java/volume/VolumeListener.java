package volume;

/**
 * Receives volume changes as a ratio rather than the raw stream level.
 */
public interface VolumeListener {

    /**
     * The device media volume has changed.
     *
     * @param volume the ratio version of the devices media volume (0.0 to 1.0)
     */
    void onVolumeChanged(float volume);

}
