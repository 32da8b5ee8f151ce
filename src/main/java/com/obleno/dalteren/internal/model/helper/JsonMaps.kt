/*
 * Extensions that read typed values out of the maps Moshi gives for JSON objects. Where a field
 * has the wrong type, they return null instead of throwing. They also build maps back for writing.
 * ActionAdapter and MethodAdapter read every field through them.
 */
package com.obleno.dalteren.internal.model.helper

import com.obleno.dalteren.internal.model.InteractiveNotification

/*
 * Reading the interactivity model from the maps Moshi gives for JSON objects (numbers come as
 * Double) and writing it back.
 */

internal fun Map<String, Any?>.string(key: String): String? = when (val v = this[key]) {
    // A whole Double loses its fraction, so 5551234.0 reads as "5551234", while 2.5 stays "2.5".
    null -> null
    is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
    else -> v.toString()
}

/**
 * A Double truncates, so 3.7 gives 3. A string is parsed: "12" gives 12, and "12a" gives null.
 */
internal fun Map<String, Any?>.long(key: String): Long? = when (val v = this[key]) {
    is Number -> v.toLong()
    is String -> v.toLongOrNull()
    else -> null
}

/**
 * toInt keeps the low 32 bits, so a value beyond the Int range wraps.
 */
internal fun Map<String, Any?>.int(key: String): Int? = long(key)?.toInt()

/**
 * Only the exact strings "true" and "false" count. "yes" or the number 1 give null.
 */
internal fun Map<String, Any?>.bool(key: String): Boolean? = when (val v = this[key]) {
    is Boolean -> v
    is String -> v.toBooleanStrictOrNull()
    else -> null
}

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.obj(key: String): Map<String, Any?>? = this[key] as? Map<String, Any?>

internal fun Map<String, Any?>.list(key: String): List<Any?>? = this[key] as? List<Any?>

internal fun Map<String, Any?>.strings(key: String): List<String>? = list(key)?.mapNotNull { it?.toString() }

/**
 * Entries that are not objects are dropped. A missing message or title becomes "".
 */
internal fun Map<String, Any?>.notifications(key: String): Map<String, InteractiveNotification>? =
    obj(key)?.mapNotNull { (trackingKey, value) ->
        @Suppress("UNCHECKED_CAST")
        val n = value as? Map<String, Any?> ?: return@mapNotNull null
        trackingKey to InteractiveNotification(n.string("message") ?: "", n.string("title") ?: "", n.string("imageUrl"))
    }?.toMap()

/**
 * A tracking key whose value is not a list gets an empty list. Null URLs are dropped.
 */
internal fun Map<String, Any?>.trackingUrls(key: String): Map<String, List<String>>? =
    obj(key)?.mapValues { (_, urls) -> (urls as? List<*>)?.mapNotNull { it?.toString() } ?: emptyList() }

internal fun Map<String, InteractiveNotification>.toJsonValue(): Map<String, Any?> =
    mapValues { (_, n) -> mapOf("message" to n.message, "title" to n.title, "imageUrl" to n.imageUrl) }

/** Drops null entries so the written JSON holds only what was set. */
internal fun jsonObject(vararg entries: Pair<String, Any?>): Map<String, Any?> =
    entries.filter { it.second != null }.toMap()
