package com.obleno.dalteren.internal.model

/**
 * A notification an interactive ad shows when a tracking key fires.
 */
data class InteractiveNotification(val message: String, val title: String, val imageUrl: String? = null)
