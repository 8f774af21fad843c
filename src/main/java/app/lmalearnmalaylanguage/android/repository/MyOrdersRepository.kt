/*
 * Gets purchases for the order and restore screens from BillingClient.queryPurchases.
 */
package app.lmalearnmalaylanguage.android.repository

import com.android.billingclient.api.BillingClient

class MyOrdersRepository : Repository() {

    fun getPurchases() = BillingClient.queryPurchases()
}
