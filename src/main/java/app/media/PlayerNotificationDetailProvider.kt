package app.media

/**
 * Supplies the notification details shown before anything plays.
 */
interface PlayerNotificationDetailProvider
