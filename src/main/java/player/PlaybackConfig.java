package player;

import java.util.HashMap;

/**
 * Layout tags of the ExoPlayer audio player module's data binding mapper: the module has no
 * layouts, so the table is empty.
 */
public abstract class PlaybackConfig {
    public static final HashMap<String, Integer> ids = new HashMap<>(0);
}
