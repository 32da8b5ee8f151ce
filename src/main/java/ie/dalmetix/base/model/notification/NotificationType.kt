package ie.dalmetix.base.model.notification

/**
 * The kind of an in-app notification; the notification layout picks its colours and icon by it.
 */
enum class NotificationType {
    SUCCESS,
    ALERT,
    INFO
}
