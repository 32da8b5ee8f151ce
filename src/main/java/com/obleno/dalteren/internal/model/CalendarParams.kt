package com.obleno.dalteren.internal.model

/**
 * Params of an add-to-calendar action: the event's times (epoch milliseconds), title and details,
 * and its recurrence ([frequency], e.g. "WEEKLY", and [count]).
 */
data class CalendarParams(
    val beginTime: Long?,
    val endTime: Long?,
    val title: String?,
    val allDay: Boolean? = null,
    val description: String? = null,
    val location: String? = null,
    val availability: Int? = null,
    val count: Int? = null,
    val frequency: String? = null,
    val mail: String? = null
)
