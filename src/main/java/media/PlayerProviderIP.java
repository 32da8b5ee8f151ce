package media;

import app.media.HomeTagListTypeToken;
import app.media.MediaPlayer2;
import app.media.MediaService;
import app.media.PlaybackState;

/**
 * Base of a player on the IP route that plays bearers of type {@code B} and is configured with a
 * {@code C}: the router's play call reaches the typed {@link #play(Object, MediaPlayer2, MediaService, long)}
 * once bearer, source and service are all given.
 */
public abstract class PlayerProviderIP<B, C> implements HomeTagListTypeToken {

    public PlayerProviderIP() {
    }

    public PlayerProviderIP(int unused) {
    }

    public abstract void setConfig(C config);

    public abstract void play(B bearer, MediaPlayer2 source, MediaService service, long startFrom);

    @Override
    @SuppressWarnings("unchecked")
    public void play(PlaybackState preferredBearer, MediaPlayer2 mediaSource, MediaService channel, long positionMs) {
        if (preferredBearer != null && mediaSource != null && channel != null) {
            play((B) preferredBearer, mediaSource, channel, positionMs);
        }
    }
}
