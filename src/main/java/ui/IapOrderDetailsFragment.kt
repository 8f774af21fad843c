/*
 * Shows the first purchase reported by the billing query as an order-details Compose view, or the
 * no_order text when there is none.
 */
package ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.lmalearnmalaylanguage.android.R
import app.lmalearnmalaylanguage.android.repository.MyOrdersRepository
import app.lmalearnmalaylanguage.android.viewmodel.MyOrdersViewModel
import com.appmysite.baselibrary.order.AMSIapOrderDetailsValue
import java.util.Date

class IapOrderDetailsFragment : ScreenFragment<MyOrdersViewModel, MyOrdersRepository>() {

    override fun getViewModel() = MyOrdersViewModel::class.java

    override fun getFragmentRepository() = MyOrdersRepository()

    override fun setupView() {
        setUpTitleBar(getString(R.string.menu_order_details))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The query returns its list directly on the main thread; only the first purchase is shown
        // and any others are ignored.
        val purchase = viewModel.getPurchases().firstOrNull()
        if (purchase == null) {
            binding.bodyText.setText(R.string.no_order)
        } else {
            // purchaseTime is read as milliseconds since the epoch, and the date is shown in
            // Date's default text form in the device's time zone.
            val value = AMSIapOrderDetailsValue(purchase.orderId, purchase.productId, Date(purchase.purchaseTime).toString())
            val composeView = ComposeView(requireContext())
            composeView.setContent { PageListContent(value, 2).invoke(currentComposer, 0) }
            binding.content.addView(composeView)
        }
    }
}
