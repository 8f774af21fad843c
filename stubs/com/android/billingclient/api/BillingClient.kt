// Stand-in for Google Play Billing (not served by any registry): the store knows no purchase of this
// user, so every query answers unpaid. Only a test's own call adds a purchase.
package com.android.billingclient.api

data class Purchase(val orderId: String, val productId: String, val purchaseTime: Long)

object BillingClient {
    private val purchases = mutableListOf<Purchase>()

    /**
     * Synchronous here; Play Billing queries purchases asynchronously.
     */
    fun queryPurchases(): List<Purchase> = purchases.toList()

    fun addTestPurchase(purchase: Purchase) = purchases.add(purchase)

    fun clearTestPurchases() = purchases.clear()
}
