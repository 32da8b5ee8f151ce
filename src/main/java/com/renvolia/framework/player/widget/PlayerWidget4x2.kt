/*
 * Builds the RemoteViews for a 4x2 player widget from the shared Player state. getView records the
 * concrete subclass in a shared class list, registers the shared listeners with Player, makes sure
 * Player has a service, starts an artwork load, then sets button icons, enabled state and click
 * broadcasts from the playback state. Those broadcasts go to WidgetActionReceiver.
 * PlaybackEventListener calls triggerUpdateForClasses on playback events so each recorded subclass
 * is redrawn. onUpdate replays a stored widget action once the app reports itself initialised.
 */
package com.renvolia.framework.player.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import app.lookup.WidgetManager
import app.media.MediaService
import app.media.PlayerEventListener
import app.media.ServiceChangeListener
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.shouldShowPauseAction
import com.renvolia.framework.base.player.shouldShowStopAction
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.PlayerDrawables
import com.renvolia.framework.player.PlayerLayoutIds
import com.renvolia.framework.player.PlayerViewIds
import com.renvolia.framework.widgets.provider.Widget
import drawables.loadImage
import imageloading.ArtLoader
import widget2.WidgetArtListener

abstract class PlayerWidget4x2 : Widget() {
    companion object {
        /**
         * Used as both the requested height and the requested width, so the artwork is always
         * requested square.
         */
        const val WIDGET_IMAGE_SIZE = 512

        // Every widget subclass that has been drawn, so all of them can be refreshed on playback changes
        private val widgetClassList = ArrayList<Class<*>>()

        val audioEventListener: PlayerEventListener = PlaybackEventListener()
        val serviceChangeListener: ServiceChangeListener = PlayerWidgetServiceListener()

        /**
         * Holds classes, not instances, and each class only once, so this makes one WidgetManager
         * update per drawn subclass; before any getView call the list is empty and nothing
         * happens.
         */
        internal fun triggerUpdateForClasses() {
            for (i in 0 until widgetClassList.size) {
                WidgetManager.triggerUpdate(widgetClassList[i])
            }
        }

        /**
         * The action is WidgetActionReceiver's class name plus the suffix, e.g. ".action.PLAY"
         * gives "com.renvolia.framework.player.widget.WidgetActionReceiver.action.PLAY", the exact
         * string handleAnyPlaybackAction matches. Every call uses request code 123, so the actions
         * must differ for Android to keep the PendingIntents apart. From Android 12 a mutability
         * flag is required, hence FLAG_IMMUTABLE there.
         */
        fun createActionPendingIntent(context: Context, action: String): PendingIntent =
            PendingIntent.getBroadcast(
                context,
                123,
                Intent(WidgetActionReceiver::class.java.name + action, null, context, WidgetActionReceiver::class.java),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT
            )
    }

    /**
     * The loading view and the full view inflate this same layout and differ only in which parts
     * are visible.
     */
    val layoutRes: Int
        get() = PlayerLayoutIds.player_widget_4_2

    /**
     * Fallback used by getView only when Player has neither a current nor a last known service.
     */
    abstract fun getDefaultService(): MediaService

    /**
     * Shows only the progress indicator; returns null when inflation fails.
     */
    override fun getLoadingView(appWidgetId: Int): RemoteViews? =
        inflateLayout(layoutRes)?.apply {
            setViewVisibility(PlayerViewIds.lytContent, View.GONE)
            setViewVisibility(PlayerViewIds.progress, View.VISIBLE)
        }

    override fun getView(context: Context, appWidgetId: Int): RemoteViews? {
        // Recording the class here is what lets triggerUpdateForClasses refresh this widget later.
        if (!widgetClassList.contains(this::class.java)) widgetClassList.add(this::class.java)
        // Runs on every getView call, always passing the same two shared listener objects.
        Player.run {
            addPlayerEventListener(audioEventListener)
            addServiceChangeListener(serviceChangeListener)
        }
        // If inflation returns null, every later call is skipped through ?. and getView returns
        // null.
        val views = inflateLayout(layoutRes)
        views?.setViewVisibility(PlayerViewIds.lytContent, View.VISIBLE)
        views?.setViewVisibility(PlayerViewIds.progress, View.INVISIBLE)
        var service = Player.getCurrentService()
        // With no current service, Player is initialised with a one-item list holding the last
        // known service, or else the default one, starting at index 0.
        if (service == null) {
            service = Player.getLastKnownService() ?: getDefaultService()
            Player.init(listOf(service), 0)
        }
        // Artwork is loaded only when an image request factory is configured and the service has
        // an image URL; the listener receives these views, this widget and the widget id.
        Player.config.imageRequestFactory?.let { imageRequestFactory ->
            service.imageUrl?.let { url ->
                (url.loadImage(imageRequestFactory) as ArtLoader).run {
                    // Null error settings are passed on as "" and -1.
                    setErrorImageUrl(service.imageErrorUrl ?: "")
                    setErrorImageRes(service.imageErrorRes ?: -1)
                    setImageHeight(WIDGET_IMAGE_SIZE)
                    setImageWidth(WIDGET_IMAGE_SIZE)
                    load(context, WidgetArtListener(views, this@PlayerWidget4x2, appWidgetId))
                }
            }
        }
        // With a source, the play button follows the playback state: the stop check wins over the
        // pause check, and play is the fallback.
        val source = Player.getCurrentSource()
        if (source != null) {
            val state = Player.getPlaybackState()
            when {
                state.shouldShowStopAction(source.canPause()) -> {
                    views?.setImageViewResource(
                        PlayerViewIds.btnPlayerPlayStop,
                        PlayerDrawables.stop_button
                    )
                    views?.setOnClickPendingIntent(
                        PlayerViewIds.btnPlayerPlayStop,
                        createActionPendingIntent(context, ".action.STOP")
                    )
                }

                state.shouldShowPauseAction(source.canPause()) -> {
                    views?.setImageViewResource(
                        PlayerViewIds.btnPlayerPlayStop,
                        PlayerDrawables.pause_button
                    )
                    views?.setOnClickPendingIntent(
                        PlayerViewIds.btnPlayerPlayStop,
                        createActionPendingIntent(context, ".action.PAUSE")
                    )
                }

                else -> {
                    views?.setImageViewResource(
                        PlayerViewIds.btnPlayerPlayStop,
                        PlayerDrawables.play_button
                    )
                    views?.setOnClickPendingIntent(
                        PlayerViewIds.btnPlayerPlayStop,
                        createActionPendingIntent(context, ".action.PLAY")
                    )
                }
            }
            // The buffering indicator is visible only in the BUFFERING state.
            views?.setViewVisibility(
                PlayerViewIds.bufferProgress,
                if (state == AIMPlayerEvent.PlaybackState.BUFFERING) View.VISIBLE else View.INVISIBLE
            )
            // Seekable sources get enabled seek buttons at alpha 255; otherwise they are disabled
            // and drawn at alpha 125, about half opacity.
            val canSeek = source.canSeek()
            views?.setBoolean(PlayerViewIds.btnFastForward, "setEnabled", canSeek)
            views?.setInt(
                PlayerViewIds.btnFastForward,
                "setImageAlpha",
                when (canSeek) {
                    true -> 255
                    else -> 125
                }
            )
            // The views are freshly inflated, so a button that cannot seek gets no click target at
            // all.
            if (canSeek) views?.setOnClickPendingIntent(
                PlayerViewIds.btnFastForward,
                createActionPendingIntent(context, ".action.FORWARD")
            )
            views?.setBoolean(PlayerViewIds.btnRewind, "setEnabled", canSeek)
            views?.setInt(
                PlayerViewIds.btnRewind,
                "setImageAlpha",
                when (canSeek) {
                    true -> 255
                    else -> 125
                }
            )
            if (canSeek) views?.setOnClickPendingIntent(
                PlayerViewIds.btnRewind,
                createActionPendingIntent(context, ".action.REWIND")
            )
        } else {
            // Without a source the widget always offers PLAY and hides the buffering indicator.
            views?.setViewVisibility(PlayerViewIds.bufferProgress, View.INVISIBLE)
            views?.setImageViewResource(
                PlayerViewIds.btnPlayerPlayStop,
                PlayerDrawables.play_button
            )
            views?.setOnClickPendingIntent(
                PlayerViewIds.btnPlayerPlayStop,
                createActionPendingIntent(context, ".action.PLAY")
            )
        }
        // Next and previous follow the Player queue whether or not a source is present, using the
        // same 255/125 alpha rule as the seek buttons.
        val hasNext = Player.hasNext()
        val hasPrevious = Player.hasPrevious()
        views?.setBoolean(PlayerViewIds.btnPlayerNext, "setEnabled", hasNext)
        views?.setInt(
            PlayerViewIds.btnPlayerNext,
            "setImageAlpha",
            when (hasNext) {
                true -> 255
                else -> 125
            }
        )
        if (hasNext) views?.setOnClickPendingIntent(
            PlayerViewIds.btnPlayerNext,
            createActionPendingIntent(context, ".action.NEXT")
        )
        views?.setBoolean(PlayerViewIds.btnPlayerPrevious, "setEnabled", hasPrevious)
        views?.setInt(
            PlayerViewIds.btnPlayerPrevious,
            "setImageAlpha",
            when (hasPrevious) {
                true -> 255
                else -> 125
            }
        )
        if (hasPrevious) views?.setOnClickPendingIntent(
            PlayerViewIds.btnPlayerPrevious,
            createActionPendingIntent(context, ".action.PREVIOUS")
        )
        // Title and description come from the service chosen above, which may be the fallback.
        views?.setTextViewText(PlayerViewIds.txtVwTitle, service.title)
        views?.setTextViewText(PlayerViewIds.txtVwText, service.description)
        return views
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Replays an action stored while the app was not yet initialised.
        if (appStateMonitor.isAppInitialised()) WidgetActionReceiver.handlePendingPlaybackAction()
    }
}
