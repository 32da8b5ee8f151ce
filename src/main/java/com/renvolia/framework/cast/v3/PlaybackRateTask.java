/*
 * Sets the cast playback rate when run. It reads the player's remote media client at run time, not
 * at construction, so it uses whatever client is current then.
 */
package com.renvolia.framework.cast.v3;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class PlaybackRateTask implements Runnable {
   public final PlayerProviderCastV3 player;
   public final double playbackRate;

   public PlaybackRateTask(PlayerProviderCastV3 player, double playbackRate) {
      this.player = player;
      this.playbackRate = playbackRate;
   }

   @Override
   public final void run() {
      RemoteMediaClient client = this.player.remoteMediaClient;
      // With no client present, the task does nothing.
      if (client != null) {
         client.setPlaybackRate(this.playbackRate, null);
      }

   }
}
