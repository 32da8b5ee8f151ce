// Stand-in for the RevenueCat SDK's store models (see ../Purchases.kt): a product with its price,
// and a store transaction.
package com.revenuecat.purchases.models

class Price(val formatted: String)

class StoreProduct(val price: Price)

class StoreTransaction(val productIds: List<String>)
