package equalizer;

/**
 * Listens to the equalizer of the player.
 */
public interface EqualizerListener {
}
