/*
 * Receives widget button broadcasts and maps each action string to one Player call. While
 * WidgetManager reports the app as not initialised, the action is kept in a single shared slot
 * instead of running. PlayerWidget4x2.onUpdate later replays it through
 * handlePendingPlaybackAction. Any action that runs clears the slot, and unrecognised actions do
 * nothing.
 */
package com.renvolia.framework.player.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.log2.LogHelper
import app.lookup.WidgetManager
import com.renvolia.framework.player.Player

class WidgetActionReceiver : BroadcastReceiver() {
    companion object {
        // Action received before the app finished initialising; replayed once it has
        private var pendingPlaybackAction: String? = null

        /**
         * Only one action is held, so a later one replaces an earlier one: PLAY then STOP, both
         * before initialisation, leaves only STOP.
         */
        private fun storePendingPlaybackAction(action: String) {
            LogHelper.debug(this@Companion, "Store pending playback action $action")
            pendingPlaybackAction = action
        }

        fun clearPendingPlaybackAction() {
            LogHelper.debug(this@Companion, "clearPendingPlaybackAction")
            pendingPlaybackAction = null
        }

        /**
         * Does nothing when no action is stored. The replay goes through the same initialisation
         * check, so if the app is still not ready the action is simply stored again.
         */
        fun handlePendingPlaybackAction() {
            pendingPlaybackAction?.let {
                LogHelper.debug(it, "handlePendingPlaybackAction $it")
                handleAnyPlaybackAction(it)
            }
        }

        /**
         * Each branch matches the full string built by createActionPendingIntent, class name plus
         * suffix; any other string falls through and nothing is stored or cleared.
         */
        private fun handleAnyPlaybackAction(action: String) {
            LogHelper.debug(this@Companion, "handle playback action: $action")
            when (action) {
                WidgetActionReceiver::class.java.name + ".action.PLAY" -> {
                    // The action runs and the slot is cleared only after initialisation, so a
                    // replayed action is not repeated on the next onUpdate.
                    if (WidgetManager.isAppInitialised()) {
                        Player.play()
                        clearPendingPlaybackAction()
                    } else storePendingPlaybackAction(action)
                }

                WidgetActionReceiver::class.java.name + ".action.STOP" -> {
                    if (WidgetManager.isAppInitialised()) {
                        Player.stop()
                        clearPendingPlaybackAction()
                    } else storePendingPlaybackAction(action)
                }

                WidgetActionReceiver::class.java.name + ".action.NEXT" -> {
                    if (WidgetManager.isAppInitialised()) {
                        Player.skipForwardInternal(false)
                        clearPendingPlaybackAction()
                    } else storePendingPlaybackAction(action)
                }

                WidgetActionReceiver::class.java.name + ".action.PREVIOUS" -> {
                    if (WidgetManager.isAppInitialised()) {
                        Player.skipBackward()
                        clearPendingPlaybackAction()
                    } else storePendingPlaybackAction(action)
                }

                WidgetActionReceiver::class.java.name + ".action.FORWARD" -> {
                    if (WidgetManager.isAppInitialised()) {
                        Player.seekForward()
                        clearPendingPlaybackAction()
                    } else storePendingPlaybackAction(action)
                }

                WidgetActionReceiver::class.java.name + ".action.REWIND" -> {
                    if (WidgetManager.isAppInitialised()) {
                        Player.seekBackward()
                        clearPendingPlaybackAction()
                    } else storePendingPlaybackAction(action)
                }

                WidgetActionReceiver::class.java.name + ".action.PAUSE" -> {
                    if (WidgetManager.isAppInitialised()) {
                        Player.pause()
                        clearPendingPlaybackAction()
                    } else storePendingPlaybackAction(action)
                }

                WidgetActionReceiver::class.java.name + ".action.DISCONNECT" -> {
                    if (WidgetManager.isAppInitialised()) {
                        Player.disconnectRemote()
                        clearPendingPlaybackAction()
                    } else storePendingPlaybackAction(action)
                }
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a null action is ignored; each received action is handled directly, not
        // queued.
        intent?.action?.let(::handleAnyPlaybackAction)
    }
}
