// Stand-in for the RevenueCat SDK's configuration (see Purchases.kt): the context and API key the
// app configures with.
package com.revenuecat.purchases

import android.content.Context

enum class PurchasesAreCompletedBy { REVENUECAT, MY_APP }

class PurchasesConfiguration(val context: Context, val apiKey: String, val purchasesAreCompletedBy: PurchasesAreCompletedBy) {

    class Builder(private val context: Context, private val apiKey: String) {
        private var completedBy = PurchasesAreCompletedBy.REVENUECAT

        fun purchasesAreCompletedBy(purchasesAreCompletedBy: PurchasesAreCompletedBy) = apply { completedBy = purchasesAreCompletedBy }

        fun diagnosticsEnabled(diagnosticsEnabled: Boolean) = this

        fun build() = PurchasesConfiguration(context, apiKey, completedBy)
    }
}
