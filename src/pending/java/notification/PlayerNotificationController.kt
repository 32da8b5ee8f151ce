package notification

import android.content.Context
import android.graphics.Bitmap
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.PlayerNotificationData
import com.renvolia.framework.base.player.shouldShowPauseAction
import com.renvolia.framework.base.player.shouldShowPlayAction
import com.renvolia.framework.base.player.shouldShowStopAction
import com.renvolia.framework.player.common.PlayerService
import drawables.loadImage
import imageloading.DefaultImageRequest
import app.image2.ImageRequestFactory
import app.log2.LogHelper
import app.media.MediaPlayer2
import app.media.MediaService
import media.NotificationButton
import app.media.PlayerConfig
import app.resources5.DrawableResources
import app.resources5.StringIds

/**
 * Holds the detail last passed to postNotification and forwards it to the NotificationController
 * set by init; until init runs, or after cleanUp, every post is dropped because notifier is null.
 */
class PlayerNotificationController() {

    companion object {
        const val NOTIFICATION_IMAGE_SIZE = 512
    }

    /**
     * Null until init is called and again after cleanUp, so every post below is a no-op in those
     * windows.
     */
    private var notifier: NotificationController? = null
    var currentNotificationDetail: PlayerNotificationData? = null

    /**
     * The media service title is used for both the first and third text fields. A missing service
     * gives empty strings, no images and a duration of -1.
     */
    fun generateDefaultNotificationDetail(
        mediaService: MediaService?,
        playbackState: AIMPlayerEvent.PlaybackState,
        canPause: Boolean = false,
        hasNext: Boolean = false,
        hasPrevious: Boolean = false,
        remoteConnection: Boolean = false,
        subText: String? = null
    ) = PlayerNotificationData(null,
            DrawableResources.status,
            mediaService?.imageUrl,
            mediaService?.imageErrorUrl,
            mediaService?.imageErrorRes,
            null,
            mediaService?.title ?: "",
            subText,
            mediaService?.title ?: "",
            mediaService?.description ?: "",
            playbackState,
            canPause,
            hasNext,
            hasPrevious,
            remoteConnection,
            mediaService?.duration ?: -1)

    internal fun postNotification(
            context: Context,
            detail: PlayerNotificationData?,
            imageRequestFactory: ImageRequestFactory?,
            foreground: Boolean
    ) {
        // Stored before the null check, so passing null also clears the remembered detail and the
        // next player-state update starts from a fresh default.
        currentNotificationDetail = detail

        // null detail mean no notification gets posted
        if (detail == null) return

        when {
            detail.largeImage != null -> {
                when (foreground) {
                    true -> notifier?.pushToForeground(detail)
                    else -> notifier?.postNotification(detail)
                }
            }
            // The notification is posted at once without the image and posted again by the
            // callback once the bitmap arrives. Without a factory, only the image-less version is
            // ever shown.
            detail.largeImageUrl != null -> {
                LogHelper.d(this, "updateNotificationWithImageUrl")
                if (imageRequestFactory != null) {
                    // The notification is posted again with the image once it has loaded
                    val request = loadImage(detail.largeImageUrl!!, imageRequestFactory) as DefaultImageRequest
                    // An absent error URL becomes an empty string and an absent error resource
                    // becomes -1 on the request.
                    request.errorUrl = detail.largeImageErrorUrl ?: ""
                    request.errorRes = detail.largeImageErrorRes ?: -1
                    request.height = NOTIFICATION_IMAGE_SIZE
                    request.width = NOTIFICATION_IMAGE_SIZE
                    request.load(context, NotificationImageCallback(this, detail, context, imageRequestFactory))
                }
                when (foreground) {
                    true -> notifier?.pushToForeground(detail)
                    else -> notifier?.postNotification(detail)
                }
            }
            else -> {
                when (foreground) {
                    true -> notifier?.pushToForeground(detail)
                    else -> notifier?.postNotification(detail)
                }
            }
        }
    }

    fun postDefaultNotification(
            context: Context,
            title: String?,
            description: String?,
            imageUrl: String?,
            imageErrorUrl: String?,
            imageErrorRes: Int?,
            playbackState: AIMPlayerEvent.PlaybackState,
            imageRequestFactory: ImageRequestFactory?,
            hasNext: Boolean,
            hasPrevious: Boolean,
            remoteConnection: Boolean,
            subText: String,
            foreground: Boolean = false,
            duration: Long = -1L
    ) {
        // The first boolean is canPause, always false here, so this overload never offers a pause
        // action.
        postNotification(context,
                PlayerNotificationData(null, DrawableResources.status, imageUrl, imageErrorUrl, imageErrorRes, null, title, subText, title, description, playbackState, false, hasNext, hasPrevious, remoteConnection, duration),
                imageRequestFactory,
                foreground)
    }

    fun postDefaultNotification(
            context: Context,
            mediaService: MediaService?,
            playbackState: AIMPlayerEvent.PlaybackState,
            imageRequestFactory: ImageRequestFactory?,
            hasNext: Boolean,
            hasPrevious: Boolean,
            remoteConnection: Boolean,
            subText: String,
            foreground: Boolean = false
    ) {
        postNotification(
                context,
                generateDefaultNotificationDetail(
                        mediaService,
                        playbackState,
                        hasNext = hasNext,
                        hasPrevious = hasPrevious,
                        remoteConnection = remoteConnection,
                        subText = subText
                ),
                imageRequestFactory,
                foreground)
    }

    fun postPlayerStateNotification(
            context: Context,
            playbackState: AIMPlayerEvent.PlaybackState,
            imageRequestFactory: ImageRequestFactory?,
            mediaService: MediaService?,
            mediaPlayer2: MediaPlayer2?,
            hasNext: Boolean,
            hasPrevious: Boolean,
            remoteConnection: Boolean,
            subText: String,
            duration: Long = -1L
    ) {
        // Mutates the stored detail in place rather than rebuilding it, so a title, text or image
        // set earlier by postServiceInfoNotification survives state changes.
        val detail = currentNotificationDetail
        if (detail != null) {
            detail.playbackState = playbackState
            detail.canPause = mediaPlayer2?.canPause() ?: false
            detail.hasNext = hasNext
            detail.hasPrevious = hasPrevious
            detail.remoteConnection = remoteConnection
            detail.subText = subText
            detail.duration = duration

            // Always posted in the background, never pushed to the foreground.
            postNotification(context, detail, imageRequestFactory, false)
        } else {
            postNotification(
                    context,
                    generateDefaultNotificationDetail(
                            mediaService,
                            playbackState,
                            hasNext = hasNext,
                            hasPrevious = hasPrevious,
                            remoteConnection = remoteConnection,
                            canPause = mediaPlayer2?.canPause() ?: false,
                            subText = subText),
                    imageRequestFactory,
                    false)
        }
    }

    fun postServiceInfoNotification(
            context: Context,
            messageTitle: String?,
            messageText: String?,
            largeImage: Bitmap?,
            largeImageUrl: String?,
            largeImageErrorUrl: String?,
            largeImageErrorRes: Int?,
            imageRequestFactory: ImageRequestFactory?
    ) {
        // With no stored detail, a blank PlayerNotificationData is created. It is only remembered
        // through postNotification setting currentNotificationDetail.
        val detail = currentNotificationDetail ?: PlayerNotificationData()

        if (messageTitle != null) detail.messageTitle = messageTitle
        if (messageText != null) detail.messageText = messageText
        if (largeImage != null) detail.largeImage = largeImage

        if (largeImageUrl != null) {
            // A new URL drops the old bitmap so the stale image is not shown; postNotification
            // then loads the new one. The same URL keeps the current bitmap and skips a reload.
            if (largeImageUrl != detail.largeImageUrl)
                detail.largeImage = null

            detail.largeImageUrl = largeImageUrl
            // The error fallbacks are replaced together with the URL, even when the new values are
            // null.
            detail.largeImageErrorUrl = largeImageErrorUrl
            detail.largeImageErrorRes = largeImageErrorRes
        }

        postNotification(context, detail, imageRequestFactory, false)
    }

    /**
     * Exactly one of pause, stop or play is added, in that priority order, and disconnect is added
     * only while a remote connection is active.
     */
    fun getDefaultMediaButtons(context: Context, detail: PlayerNotificationData): List<NotificationButton> = ArrayList<NotificationButton>().apply {
        when {
            shouldShowPauseAction(detail.playbackState, detail.canPause) -> MediaButton(context.getString(StringIds.talkback_pause_button), ".action.PAUSE", DrawableResources.pause_button)
            shouldShowStopAction(detail.playbackState, detail.canPause) -> MediaButton(context.getString(StringIds.talkback_stop_button), ".action.STOP", DrawableResources.stop_button)
            else -> MediaButton(context.getString(StringIds.talkback_play_button), ".action.PLAY", DrawableResources.play_button)
        }.let { add(it) }

        if (detail.remoteConnection) add(MediaButton(context.getString(StringIds.talkback_disconnect), ".action.DISCONNECT", DrawableResources.disconnect))
    }

    fun isNotificationDismissibleForState(playbackState: AIMPlayerEvent.PlaybackState) = when (playbackState) {
        AIMPlayerEvent.PlaybackState.PAUSED,
        AIMPlayerEvent.PlaybackState.STOPPED -> true
        else -> false
    }

    fun init(service: PlayerService, config: PlayerConfig): NotificationController {
        LogHelper.d(this, "setLogger")
        return NotificationController(
                NotificationConfig(
                        service,
                        service.javaClass,
                        config.notifPendingIntentClass,
                        config.notifColorStr,
                        config.getNotifMediaButtonConfig(),
                        config.dismissibleNotifications,
                        config.lifecycleManager
                )
        ).also { notifier = it }
    }

    fun cleanUp() {
        notifier = null
    }

    fun cancel() {
        // Cancels by a fixed notification id, so it only clears a notification posted under that
        // same id.
        notifier?.cancel(12345678)
    }

    /**
     * Matching uses contains, so any action string that includes one of these suffixes is treated
     * as that button. NEXT, PREVIOUS and DISCONNECT are checked before the playback actions.
     */
    fun shouldAddActionForButton(button: NotificationButton, detail: PlayerNotificationData) = when {
        button.action.contains(".action.NEXT") -> detail.hasNext
        button.action.contains(".action.PREVIOUS") -> detail.hasPrevious
        button.action.contains(".action.DISCONNECT") -> detail.remoteConnection
        else -> {
            val isStop = button.action.contains(".action.STOP")
            val isPlay = button.action.contains(".action.PLAY")
            val isPause = button.action.contains(".action.PAUSE")
            // Other buttons are always shown; playback buttons only when they fit the current state
            !(isStop || isPlay || isPause) ||
                    (isStop && shouldShowStopAction(detail.playbackState, detail.canPause)) ||
                    (isPause && shouldShowPauseAction(detail.playbackState, detail.canPause)) ||
                    (isPlay && shouldShowPlayAction(detail.playbackState))
        }
    }

}
