package com.obleno.dalteren.internal.model

/**
 * Params of an in-app notification detector: the notification's text and the buttons the
 * listener can press, each with its action.
 */
class InAppNotificationParams(
    val title: String?,
    val message: String?,
    val buttons: List<InAppNotificationButton>?,
    extendableTimeInMillis: Long = 0L,
    initialInactivityTimeInMillis: Long? = null
) : DetectorParams(extendableTimeInMillis, initialInactivityTimeInMillis)

/**
 * A button of an in-app notification: its action index, its label and its action.
 */
data class InAppNotificationButton(val id: Int, val title: String?, val action: ActionTypeData?)
