/*
 * Receives status updates from the Cast SDK's RemoteMediaClient and turns them into events on
 * PlayerProviderCastV3. Each update reads the player's playback state. When isMulticastSession
 * flags the loaded media and the player is not taking control, the update ends the cast session;
 * otherwise it forwards the state as a PLAYBACK event. It reads and writes the player's
 * takingControl and lastPlaybackState fields, so the completion check compares against the state
 * stored at the prior update.
 */
package com.renvolia.framework.cast.v3;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.renvolia.framework.base.player.AIMPlayerEvent;
import app.log2.LogHelper;

public final class CastStatusListener extends RemoteMediaClient.Callback {
   public final PlayerProviderCastV3 player;

   public CastStatusListener(PlayerProviderCastV3 player) {
      super();
      this.player = player;
   }

   @Override
   public final void onStatusUpdated() {
      AIMPlayerEvent.PlaybackState playbackState = this.player.getPlaybackState();
      RemoteMediaClient client = this.player.remoteMediaClient;
      if (client != null) {
         // foreignCastSession is computed once per update and selects which of the three branches
         // below runs.
         boolean foreignCastSession = this.player.isMulticastSession(client.getMediaInfo());

         try {
            if (foreignCastSession && !this.player.takingControl) {
               // Another sender has taken over the cast session: end ours
               LogHelper.debug(client, "CHROMECAST_HIJACK");
               if (this.player.isConnected() && this.player.currentBearer != null) {
                  CastContext castContext = this.player.castContext;
                  if (castContext != null) {
                     castContext.getSessionManager().endCurrentSession(false);
                  }
               }
            } else if (this.player.takingControl) {
               // The flag stays set only while the media still looks foreign. The first update
               // where it doesn't clears the flag, so later updates take the normal path.
               this.player.takingControl = foreignCastSession;
               LogHelper.debug(client, playbackState.name());
               this.player.notifyListeners(AIMPlayerEvent.PlayerEvent.PLAYBACK, playbackState);
            } else {
               LogHelper.debug(client, playbackState.name());
               this.player.notifyListeners(AIMPlayerEvent.PlayerEvent.PLAYBACK, playbackState);
               // COMPLETE fires only on a PLAYING to STOPPED change whose idle reason is 1. For
               // example, PAUSED to STOPPED, or reason 2, sends only the PLAYBACK event.
               if (this.player.lastPlaybackState == AIMPlayerEvent.PlaybackState.PLAYING
                       && playbackState == AIMPlayerEvent.PlaybackState.STOPPED) {
                  RemoteMediaClient currentClient = this.player.remoteMediaClient;
                  // Idle reason 1: playback reached the end of the media
                  if (currentClient != null && currentClient.getIdleReason() == 1) {
                     this.player.notifyListeners(AIMPlayerEvent.PlayerEvent.COMPLETE, AIMPlayerEvent.PlaybackState.UNKNOWN);
                  }
               }
            }
         } catch (Exception e) {
            // Errors in the branches are logged, not rethrown, so lastPlaybackState below is still
            // updated.
            LogHelper.error(client, e);
         }
      }

      this.player.lastPlaybackState = playbackState;
   }
}
