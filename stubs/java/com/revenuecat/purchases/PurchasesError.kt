// Stand-in for the RevenueCat SDK's errors (see Purchases.kt).
package com.revenuecat.purchases

enum class PurchasesErrorCode { UnknownError, StoreProblemError, ConfigurationError, CustomerInfoError }

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = underlyingErrorMessage ?: code.name
}
