/*
 * Defines a single playback engine that plays, pauses, stops and seeks one item. It reports
 * position, duration and buffering in milliseconds, controls volume, mute and speed, and informs
 * registered listeners. The four-argument play supplies bearer, source, service and start
 * position, while the no-argument play takes no media.
 */
package com.renvolia.framework.base.player;

import app.media.MediaPlayer2;
import app.media.MediaService;
import app.media.PlaybackState;
import app.media.PlayerEventListener;

public interface Player {
   boolean isHandlingAudioFocus();

   boolean isHandlingRetries();

   AIMPlayerEvent.PlaybackState getPlaybackState();

   void play(PlaybackState preferredBearer, MediaPlayer2 mediaSource, MediaService channel, long positionMs);

   void play();

   void pause();

   void stop();

   void seekTo(long position);

   float getVolume();

   void setVolume(float volume);

   void setMute(boolean mute);

   long getPositionMs();

   long getStartTimeMs();

   long getDurationMs();

   float getPlaybackSpeed();

   void setPlaybackSpeed(float speed);

   long getBufferedPositionMs();

   long getBufferedDurationMs();

   int getBufferProgress();

   PlaybackState getBearer();

   void addPlayerEventListener(PlayerEventListener listener);

   void removePlayerEventListener(PlayerEventListener listener);

   /**
    * The result is a boxed Integer, so it may be null.
    */
   Integer getAudioSessionId();

   void cleanUp();
}
