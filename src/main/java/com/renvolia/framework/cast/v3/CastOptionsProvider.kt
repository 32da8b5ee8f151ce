/*
 * Supplies the Cast framework's options, which consist only of a fixed receiver application id.
 */
package com.renvolia.framework.cast.v3

import android.content.Context
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import app.log2.LogHelper
import com.google.android.gms.cast.framework.CastOptions

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        LogHelper.debug(this, "getCastOptions")

        return CastOptions.Builder().apply {
            setReceiverApplicationId("CC1AD845")
        }.build()

    }

    /**
     * Returning null adds no session providers beyond the framework's default Cast session.
     */
    override fun getAdditionalSessionProviders(appContext: Context): MutableList<SessionProvider>? {
        return null
    }

}
