/*
 * Applies one playback command to the cast player when run, selected by commandType. 0 resumes
 * through the player, 1 pauses the remote client, and 2 stops it; the pause and stop calls are
 * skipped when no client exists.
 */
package com.renvolia.framework.cast.v3;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class PlayerCommandTask implements Runnable {
   public final int commandType;
   public final PlayerProviderCastV3 player;

   public PlayerCommandTask(PlayerProviderCastV3 player, int commandType) {
      this.commandType = commandType;
      this.player = player;
   }

   @Override
   public final void run() {
      switch (this.commandType) {
         case 0:
            this.player.resumePlayback();
            break;

         case 1:
            RemoteMediaClient pauseClient = this.player.remoteMediaClient;
            if (pauseClient != null) {
               pauseClient.pause(null);
            }
            break;

         // Any value not matched above falls into the stop branch, so for example commandType 5
         // stops playback.
         case 2:
         default:
            RemoteMediaClient stopClient = this.player.remoteMediaClient;
            if (stopClient != null) {
               stopClient.stop(null);
            }
      }

   }
}
