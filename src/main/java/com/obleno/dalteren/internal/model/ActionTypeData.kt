package com.obleno.dalteren.internal.model

import actions.Action.ActionId

/**
 * What an interactive ad does once its detector detects: the kind of action, its params
 * ([CallParams], [BrowseParams], [CalendarParams], [PlayMediaFileParams], ...), and the
 * notifications and tracking URLs per tracking key. Read by [helper.ActionAdapter].
 */
data class ActionTypeData(
    val actionId: ActionId,
    val params: Any?,
    val notifications: Map<String, InteractiveNotification>? = null,
    val trackingUrls: Map<String, List<String>>? = null
) {
    /** The name the action is reported under in analytics: its action id. */
    val analyticsName: ActionId
        get() = actionId
}
