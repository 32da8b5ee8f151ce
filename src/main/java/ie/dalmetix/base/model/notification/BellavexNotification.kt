/*
 * Defines a notification as a text plus a NotificationType, which defaults to SUCCESS. The
 * companion object holds a fixed set of shared instances, and each one reads its text through
 * AppInitializer's string lookup. Add actions are paired with SUCCESS and their reversals with
 * INFO, while the free-listen and taken-playlist-name cases use ALERT. Callers pick a ready-made
 * instance instead of building one.
 */
package ie.dalmetix.base.model.notification

import app.resources.AppInitializer
import app.resources.StringResourceIds

open class BellavexNotification(
    val text: String,
    val type: NotificationType = NotificationType.SUCCESS
) {
    /**
     * These values are computed once, when the companion is first touched, so each text is
     * whatever AppInitializer.instance returns at that moment. If instance is null then, the text
     * stays empty for the life of the process, and a later language change is never picked up.
     */
    companion object {
        val LIKED_SUCCESS = BellavexNotification(
            text = AppInitializer.instance?.getString(StringResourceIds.notification_liked_success) ?: "",
            type = NotificationType.SUCCESS
        )
        val UNLIKE_INFO = BellavexNotification(
            text = AppInitializer.instance?.getString(StringResourceIds.notification_unlike_info) ?: "",
            type = NotificationType.INFO
        )
        val FOLLOW_SUCCESS = BellavexNotification(
            text = AppInitializer.instance?.getString(StringResourceIds.notification_following_success) ?: "",
            type = NotificationType.SUCCESS
        )
        val UNFOLLOW_INFO = BellavexNotification(
            text = AppInitializer.instance?.getString(StringResourceIds.notification_unfollow_info) ?: "",
            type = NotificationType.INFO
        )
        val QUEUE_SUCCESS = BellavexNotification(
            text = AppInitializer.instance?.getString(StringResourceIds.notification_queue_add_success) ?: "",
            type = NotificationType.SUCCESS
        )
        val QUEUE_REMOVE_INFO = BellavexNotification(
            text = AppInitializer.instance?.getString(StringResourceIds.notification_queue_remove_info) ?: "",
            type = NotificationType.INFO
        )
        val DOWNLOAD_SUCCESS = BellavexNotification(
            text = AppInitializer.instance?.getString(StringResourceIds.notification_downloaded_success) ?: "",
            type = NotificationType.SUCCESS
        )
        val DOWNLOAD_REMOVE_INFO = BellavexNotification(
            text = AppInitializer.instance?.getString(StringResourceIds.notification_download_remove_info) ?: "",
            type = NotificationType.INFO
        )
        val PLAYLIST_SUCCESS = BellavexNotification(
            text = AppInitializer.instance?.getString(StringResourceIds.notification_playlist_add_success) ?: "",
            type = NotificationType.SUCCESS
        )
        val PLAYLIST_REMOVE_INFO = BellavexNotification(
            text = AppInitializer.instance?.getString(StringResourceIds.notification_playlist_remove_info) ?: "",
            type = NotificationType.INFO
        )
        /**
         * This text joins two looked-up strings with a single space, the warning first and the app
         * name second.
         */
        val FREE_LISTEN_WARNING = BellavexNotification(
            text = AppInitializer.instance?.getString(StringResourceIds.notification_free_listens_0_warning) + " " + AppInitializer.instance?.getString(StringResourceIds.app_name),
            type = NotificationType.ALERT
        )
        val PLAYLIST_NAME_TAKEN_WARNING = BellavexNotification(
            text = AppInitializer.instance?.getString(StringResourceIds.notification_playlist_name_taken_warning) ?: "",
            type = NotificationType.ALERT
        )
    }
}
