/*
 * Looks up the device advertising ID through Google Play services and returns null whenever the
 * lookup throws any exception.
 */
package com.obleno.core.identity

import com.google.android.gms.ads.identifier.AdvertisingIdClient as AdIdClient
import android.content.Context

internal class AdvertisingIdFetcher(private val context: Context) {
    fun fetch(): String? =
        try {
            AdIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Exception) {
            null
        }
}
