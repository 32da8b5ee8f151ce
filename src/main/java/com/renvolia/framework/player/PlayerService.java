/*
 * Android service that turns intents into player commands and forwards every command to the shared
 * Player.INSTANCE. Intents that arrive through onBind or onStartCommand both go to handleAction,
 * which matches the action against names built from this class's name and calls the matching
 * command method. Each command override then delegates to the Player method of the same name.
 * Binding also registers the service with the player through onServiceBound and returns the player
 * itself as the IBinder.
 */
package com.renvolia.framework.player;

import android.content.Intent;
import android.os.IBinder;

import app.log2.LogHelper;
import app.util.ComposeHelper;

public final class PlayerService extends com.renvolia.framework.player.common.PlayerService {

    /**
     * Logs the action, then ignores a null intent, a null action, or any action that matches none
     * of the eight names.
     */
    public final void handleAction(final Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            LogHelper.debug(this, new String[]{ComposeHelper.concatTwo("action: ", action)});
            if (action != null) {
                // Each action string is this class's fully qualified name plus a suffix such as
                // ".action.PLAY". Senders must therefore use the name of this subclass, not the
                // name of the common base PlayerService.
                final Class<PlayerService> playerServiceClass = PlayerService.class;
                if (action.equals(playerServiceClass.getName() + ".action.PLAY")) {
                    play();
                } else {
                    if (action.equals(playerServiceClass.getName() + ".action.STOP")) {
                        stop();
                    } else {
                        if (action.equals(playerServiceClass.getName() + ".action.NEXT")) {
                            skipForward();
                        } else {
                            if (action.equals(playerServiceClass.getName() + ".action.PREVIOUS")) {
                                skipBackward();
                            } else {
                                if (action.equals(playerServiceClass.getName() + ".action.FORWARD")) {
                                    seekForward();
                                } else {
                                    if (action.equals(playerServiceClass.getName() + ".action.REWIND")) {
                                        seekBackward();
                                    } else {
                                        if (action.equals(playerServiceClass.getName() + ".action.PAUSE")) {
                                            pause();
                                        } else {
                                            if (action.equals(playerServiceClass.getName() + ".action.DISCONNECT")) {
                                                disconnectRemote();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void disconnectRemote() {
        Player.INSTANCE.disconnectRemote();
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        LogHelper.debug(this, new String[]{"onServiceBound()"});
        // onServiceBound runs before handleAction, so a command carried by the binding intent
        // reaches a player that has already been given this service.
        final Player player = Player.INSTANCE;
        player.onServiceBound(this);
        LogHelper.debug(this, new String[]{"enterForeground()"});
        handleAction(intent);
        return player;
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        LogHelper.debug(this, new String[]{"onStartCommand()"});
        // The base class handles the start first. Returning START_NOT_STICKY tells Android not to
        // recreate the service after it is killed unless new intents are waiting.
        super.onStartCommand(intent, flags, startId);
        handleAction(intent);
        return START_NOT_STICKY;
    }

    @Override
    public final void pause() {
        Player.INSTANCE.pause();
    }

    @Override
    public final void play() {
        Player.INSTANCE.play();
    }

    @Override
    public final void seekBackward() {
        Player.INSTANCE.seekBackward();
    }

    @Override
    public final void seekForward() {
        Player.INSTANCE.seekForward();
    }

    @Override
    public final void skipBackward() {
        Player.INSTANCE.skipBackward();
    }

    /**
     * Calls skipForwardInternal with false, while the other commands call the Player method of the
     * same name.
     */
    @Override
    public final void skipForward() {
        Player.INSTANCE.skipForwardInternal(false);
    }

    @Override
    public final void stop() {
        Player.INSTANCE.stop();
    }
}
