/*
 * Defines a player that works on services rather than a bearer: either one service with a chosen
 * source, or a list started at an index. On top of transport and progress queries it adds previous
 * and next navigation, notification data, remote routes through a MediaRouteButton, and saved
 * playback positions. Listener and route state are set up through the add methods, and clearDown
 * exists for teardown.
 */
package com.renvolia.framework.base.player;

import androidx.mediarouter.app.MediaRouteButton;

import java.util.List;

import app.media.MediaPlayer2;
import app.media.MediaService;
import app.media.MediaSource;
import app.media.PlaybackState;
import app.media.PlayerEventListener;
import app.media.ProgressProvider;
import app.media.ServiceChangeListener;

public interface ServicePlayer {
   AIMPlayerEvent.PlaybackState getPlaybackState();

   void init(MediaService mediaChannel, MediaPlayer2 mediaSource);

   /**
    * The wildcard type lets a list of any MediaService subtype be passed, and startIndex picks the
    * first entry to use.
    */
   void init(List<? extends MediaService> channelList, int startIndex);

   void play(MediaService mediaChannel);

   void play(MediaService mediaChannel, MediaPlayer2 mediaSource);

   /**
    * The play overloads mirror the init overloads, while the no-argument play takes no media and
    * so acts on what was set up before.
    */
   void play(List<? extends MediaService> channelList, int startIndex);

   void play();

   void pause();

   void stop();

   boolean hasPrevious();

   boolean hasNext();

   void seekBackward();

   void seekForward();

   void seekTo(long positionMs);

   void skipBackward();

   void skipForward();

   MediaService getLastKnownService();

   MediaPlayer2 getCurrentSource();

   MediaService getCurrentService();

   ProgressProvider getProgressProvider();

   void setPlaybackSpeed(float speed);

   void setMute(boolean mute);

   /**
    * One call names the source explicitly, while the other takes only a position and so applies to
    * whatever source is current.
    */
   void persistPlaybackPosition(MediaSource mediaSource, long positionMs);

   void persistCurrentPlaybackPosition(long positionMs);

   long getBufferedPositionMs();

   long getBufferedDurationMs();

   int getBufferProgress();

   int getProgress();

   long getDurationMs();

   long getPositionMs();

   long getStartTimeMs();

   float getPlaybackSpeed();

   float getVolume();

   PlaybackState getCurrentBearer();

   List<MediaService> getServiceList();

   long getStartPositionForService(MediaService mediaChannel);

   /**
    * The result is a boxed Integer, so it may be null.
    */
   Integer getAudioSessionId();

   String getAudioRoute();

   void addServiceChangeListener(ServiceChangeListener serviceChangeListener);

   void removeServiceChangeListener(ServiceChangeListener serviceChangeListener);

   void addPlayerEventListener(PlayerEventListener playerEventListener);

   void removePlayerEventListener(PlayerEventListener playerEventListener);

   void setDefaultNotification(PlayerNotificationData notificationDetail);

   void updateNotification(PlayerNotificationData playerNotification);

   void updateControls();

   PlayerNotificationData getNotificationDetail();

   /**
    * Takes a MediaRouteButton from the androidx media router for use in remote route selection.
    */
   void addMediaRouterButton(MediaRouteButton mediaRouteButton);

   boolean isRemoteRouteAvailable();

   void startRemoteRouteDiscovery();

   void disconnectRemote();

   void clearDown();
}
