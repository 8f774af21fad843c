// Stand-in for the AppMySite base UI library (not served by any registry): the in-app purchase's order details.
package com.appmysite.baselibrary.order

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AMSIapOrderDetailsValue(val orderId: String, val productId: String, val purchaseDate: String)

@Composable
fun AMSIapOrderDetails(value: AMSIapOrderDetailsValue) {
    Column(Modifier.padding(16.dp)) {
        BasicText("Order: ${value.orderId}")
        BasicText("Product: ${value.productId}")
        BasicText("Purchased: ${value.purchaseDate}")
    }
}
