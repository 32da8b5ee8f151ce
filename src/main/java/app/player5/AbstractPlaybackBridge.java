/*
 * Declares the whole playback control surface as abstract methods that a concrete bridge
 * implements for TrieNode. This covers queue setup, transport controls, position and buffer
 * queries, remote route handling, media session and notification state, and registration of
 * listeners and callbacks. No method has a body, so all state, behaviour and call order belong to
 * the subclass. The class itself adds only two empty constructors.
 */
package app.player5;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.mediarouter.app.MediaRouteButton;

import com.renvolia.framework.base.player.AIMPlayerEvent;
import com.renvolia.framework.base.player.CustomActionProvider;
import com.renvolia.framework.base.player.PlayerNotificationData;

import java.util.List;

import app.media.MediaPlayer2;
import app.media.MediaService;
import app.media.MediaSource;
import app.media.PlaybackState;
import app.media.PlayerEventListener;
import app.media.ProgressProvider;
import app.media.ServiceChangeListener;

public abstract class AbstractPlaybackBridge implements TrieNode {

    public AbstractPlaybackBridge() {
    }

    /**
     * The int argument is discarded, so this behaves exactly like the no-argument constructor.
     */
    public AbstractPlaybackBridge(int unused) {
    }

    @Override
    public abstract void addMediaRouterButton(MediaRouteButton mediaRouteButton);


    @Override
    public abstract void initialiseApp();
    /**
     * The two init forms take either a list with a selected index or a single service with its
     * player; the accepted index range is up to the implementation.
     */
    @Override
    public abstract void init(List<MediaService> mediaList, int selectedIdx);

    @Override
    public abstract void init(MediaService mediaService, MediaPlayer2 mediaPlayer);

    @Override
    public abstract void setService(PlaybackServiceHost playbackServiceHost);

    public abstract void setConfig(PlayerConfig playerConfig);


    @Override
    public abstract void addPlayerEventListener(final PlayerEventListener listener);

    @Override
    public abstract void removePlayerEventListener(final PlayerEventListener listener);

    @Override
    public abstract void addConnectionCallback(ConnectionCallback callback);

    @Override
    public abstract void removeConnectionCallback(ConnectionCallback callback);

    @Override
    public abstract void play();

    /**
     * The two one-item play overloads take the same arguments as the init forms, letting a caller
     * set up and start in one call.
     */
    @Override
    public abstract void play(MediaService mediaService);

    @Override
    public abstract void play(MediaService mediaService, MediaPlayer2 mediaPlayer);

    /**
     * The list form pairs with init(List, int) the same way; the no-argument play takes no source
     * at all.
     */
    @Override
    public abstract void play(List<MediaService> mediaList, int selectedIdx);

    @Override
    public abstract List<MediaService> getServiceList();

    @Override
    public abstract List<MediaSessionCompat.QueueItem> getMediaSessionQueue();

    @Override
    public abstract void setMediaSessionQueue(final List<MediaSessionCompat.QueueItem> queue);

    @Override
    public abstract ProgressProvider getProgressProvider();

    @Override
    public abstract MediaPlayer2 getCurrentSource();

    @Override
    public abstract int getBufferProgress();

    @Override
    public abstract long getStartTimeMs();

    /**
     * Positions and durations come back as long values, while getBufferProgress and getProgress
     * return int.
     */
    @Override
    public abstract long getPositionMs();

    @Override
    public abstract long getDurationMs();

    @Override
    public abstract long getBufferedPositionMs();

    @Override
    public abstract long getBufferedDurationMs();

    @Override
    public abstract int getProgress();

    @Override
    public abstract float getVolume();

    @Override
    public abstract float getPlaybackSpeed();

    /**
     * The boxed Integer return type lets an implementation return null, so callers must check
     * before unboxing.
     */
    @Override
    public abstract Integer getAudioSessionId();

    @Override
    public abstract String getAudioRoute();

    @Override
    public abstract MediaService getLastKnownService();

    @Override
    public abstract AIMPlayerEvent.PlaybackState getPlaybackState();

    @Override
    public abstract boolean hasNext();

    @Override
    public abstract boolean hasPrevious();

    /**
     * The getter, setter and clear method together manage one pending media id value.
     */
    @Override
    public abstract String getPendingPlayFromMediaId();

    @Override
    public abstract void setPendingPlayFromMediaId(String pendingPlayFromMediaId);

    @Override
    public abstract void clearPendingPlayFromMedia();

    @Override
    public abstract void resetMediaSessionCallback();

    @Override
    public abstract void pause();

    @Override
    public abstract void skipForward();

    @Override
    public abstract void skipBackward();

    @Override
    public abstract void seekForward();

    @Override
    public abstract void seekBackward();

    @Override
    public abstract void seekTo(long positionMs);

    @Override
    public abstract PlaybackState getCurrentBearer();

    @Override
    public abstract boolean isRemoteRouteAvailable();

    @Override
    public abstract void startMonitoringConnection();

    @Override
    public abstract void stopMonitoringConnection();

    @Override
    public abstract void startRemoteRouteDiscovery();

    @Override
    public abstract void disconnectRemote();

    @Override
    public abstract void updateControls();

    @Override
    public abstract void updateNotification(PlayerNotificationData data);

    @Override
    public abstract PlayerNotificationData getNotificationDetail();

    @Override
    public abstract void setDefaultNotification(PlayerNotificationData notificationData);

    @Override
    public abstract void setMediaSessionMetadata(PlayerNotificationData notificationData);

    /**
     * Every value the session state needs is passed in as an argument rather than read from this
     * bridge's own getters, so callers must supply a consistent snapshot.
     */
    @Override
    public abstract void setMediaSessionPlaybackState(AIMPlayerEvent.PlaybackState playbackState, MediaPlayer2 player, long bufferProgress, float volume, boolean hasNextItem, boolean hasPreviousItem, boolean canSeek);

    @Override
    public abstract void setMediaSessionActive();

    @Override
    public abstract void setMediaSessionCallback(MediaSessionCompat.Callback callback);

    /**
     * Reads the stored start position for a given service.
     */
    @Override
    public abstract long getStartPositionForService(MediaService service);

    /**
     * Persists a position for the current item, while the overload below names its source
     * explicitly.
     */
    @Override
    public abstract void persistCurrentPlaybackPosition(long positionMs);

    @Override
    public abstract void persistPlaybackPosition(MediaSource source, long positionMs);

    @Override
    public abstract void stop();

    @Override
    public abstract void clearDown();

    /**
     * Service change listeners are registered separately from player event listeners and
     * connection callbacks, each with a matching remove method.
     */
    @Override
    public abstract void addServiceChangeListener(ServiceChangeListener serviceChangeListener);

    @Override
    public abstract void removeServiceChangeListener(ServiceChangeListener serviceChangeListener);

    @Override
    public abstract MediaService getCurrentService();

    @Override
    public abstract void setMediaSessionCustomActionProvider(CustomActionProvider customActionProvider);

    @Override
    public abstract CustomActionProvider getMediaSessionCustomActionProvider();

    @Override
    public abstract void setPlaybackSpeed(float speed);

    @Override
    public abstract void setMute(boolean mute);

    @Override
    public abstract void onPageView(String fragmentName);

    @Override
    public abstract void onAndroidAutoConnected();

    @Override
    public abstract void onAndroidAutoDisconnected();
}
