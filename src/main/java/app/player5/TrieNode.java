/*
 * Declares what a playback bridge offers: setup, listener registration, play and transport
 * control, position and buffer queries, media session and notification updates, remote route
 * handling and saving positions. Only signatures are fixed here, so callers can rely on the
 * parameter and return types alone. Player event listeners, connection callbacks and service
 * change listeners are each registered and removed through a matching add and remove pair.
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

/**
 * The playback bridge contract: what a car or lock-screen surface may ask of the player,
 * its media session and the host service. AbstractPlaybackBridge is its base.
 */
public interface TrieNode {

    void addMediaRouterButton(MediaRouteButton mediaRouteButton);
    void initialiseApp();
    /**
     * The two init overloads take either a list with the index of the chosen entry, or one service
     * paired with the player that plays it. The play overloads below accept the same shapes, plus
     * a bare play and a single service.
     */
    void init(List<MediaService> mediaList, int selectedIdx);
    void init(MediaService mediaService, MediaPlayer2 mediaPlayer);
    void setService(PlaybackServiceHost playbackServiceHost);
    void addPlayerEventListener(PlayerEventListener listener);
    void removePlayerEventListener(PlayerEventListener listener);
    void addConnectionCallback(ConnectionCallback callback);
    void removeConnectionCallback(ConnectionCallback callback);
    void play();
    void play(MediaService mediaService);
    void play(MediaService mediaService, MediaPlayer2 mediaPlayer);
    void play(List<MediaService> mediaList, int selectedIdx);
    List<MediaService> getServiceList();
    List<MediaSessionCompat.QueueItem> getMediaSessionQueue();
    void setMediaSessionQueue(List<MediaSessionCompat.QueueItem> queue);
    ProgressProvider getProgressProvider();
    MediaPlayer2 getCurrentSource();
    int getBufferProgress();
    long getStartTimeMs();
    long getPositionMs();
    long getDurationMs();
    long getBufferedPositionMs();
    long getBufferedDurationMs();
    int getProgress();
    float getVolume();
    float getPlaybackSpeed();
    /**
     * The boxed Integer return type lets the audio session id be null, which an int could not be.
     */
    Integer getAudioSessionId();
    String getAudioRoute();
    MediaService getLastKnownService();
    AIMPlayerEvent.PlaybackState getPlaybackState();
    boolean hasNext();
    boolean hasPrevious();
    /**
     * One pending media id is read, replaced and cleared through these three methods, since the
     * getter returns a single String.
     */
    String getPendingPlayFromMediaId();
    void setPendingPlayFromMediaId(String pendingPlayFromMediaId);
    void clearPendingPlayFromMedia();
    void resetMediaSessionCallback();
    void pause();
    void skipForward();
    void skipBackward();
    void seekForward();
    void seekBackward();
    void seekTo(long positionMs);
    PlaybackState getCurrentBearer();
    /**
     * Remote routing is split into separate calls: an availability check, discovery,
     * disconnecting, and connection monitoring that is started and stopped as a pair.
     */
    boolean isRemoteRouteAvailable();
    void startMonitoringConnection();
    void stopMonitoringConnection();
    void startRemoteRouteDiscovery();
    void disconnectRemote();
    void updateControls();
    void updateNotification(PlayerNotificationData data);
    PlayerNotificationData getNotificationDetail();
    void setDefaultNotification(PlayerNotificationData notificationData);
    void setMediaSessionMetadata(PlayerNotificationData notificationData);
    /**
     * Every value the session state is built from is passed in directly. Buffer progress is a long
     * here, while getBufferProgress returns an int.
     */
    void setMediaSessionPlaybackState(AIMPlayerEvent.PlaybackState playbackState, MediaPlayer2 player, long bufferProgress, float volume, boolean hasNextItem, boolean hasPreviousItem, boolean canSeek);
    void setMediaSessionActive();
    void setMediaSessionCallback(MediaSessionCompat.Callback callback);
    /**
     * The start position is looked up per service. Positions are saved either for the current item
     * or for a given source, each in milliseconds.
     */
    long getStartPositionForService(MediaService service);
    void persistCurrentPlaybackPosition(long positionMs);
    void persistPlaybackPosition(MediaSource source, long positionMs);
    void stop();
    void clearDown();
    void addServiceChangeListener(ServiceChangeListener serviceChangeListener);
    void removeServiceChangeListener(ServiceChangeListener serviceChangeListener);
    MediaService getCurrentService();
    void setMediaSessionCustomActionProvider(CustomActionProvider customActionProvider);
    CustomActionProvider getMediaSessionCustomActionProvider();
    void setPlaybackSpeed(float speed);
    void setMute(boolean mute);
    void onPageView(String fragmentName);
    void onAndroidAutoConnected();
    void onAndroidAutoDisconnected();
}
