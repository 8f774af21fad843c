/*
 * Menu tab: shows the app's default language and a column of buttons. Each button runs a
 * MenuClickAction or, for all pages, a FragmentLaunchAction through the activity's MainNavigator.
 * It also counts restorable purchases for a toast.
 */
package ui

import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.lmalearnmalaylanguage.android.R
import app.lmalearnmalaylanguage.android.network.APIData
import app.lmalearnmalaylanguage.android.repository.MyOrdersRepository
import app.lmalearnmalaylanguage.android.viewmodel.MyOrdersViewModel

class PostDetailScreen : ScreenFragment<MyOrdersViewModel, MyOrdersRepository>() {

    @JvmField
    var postTitle = ""

    override fun getViewModel() = MyOrdersViewModel::class.java

    override fun getFragmentRepository() = MyOrdersRepository()

    override fun setupView() {
        setUpTitleBar(getString(R.string.tab_menu))
        // Falls back to an empty title when the settings are missing or carry no app name.
        postTitle = APIData.getInstance().getSettingsData(requireContext())?.general1?.app_name ?: ""
        binding.bodyText.text = getString(R.string.default_language, saveDefaultLanguage())
        // The actions are built once, before any button exists; the activity cast throws if the
        // host is not a MainNavigator.
        listOf(
            R.string.menu_post_detail to MenuClickAction(this, 0),
            R.string.menu_contact to MenuClickAction(this, 1),
            R.string.menu_order_details to MenuClickAction(this, 2),
            R.string.menu_restore_purchases to MenuClickAction(this, 3),
            R.string.menu_all_pages to FragmentLaunchAction(requireActivity() as MainNavigator, 0)
        ).forEach { (label, action) ->
            val button = Button(requireContext())
            button.setText(label)
            button.setOnClickListener { action.invoke() }
            binding.content.addView(button)
        }
    }

    fun navigateTo(fragment: Fragment) = addFragment(fragment)

    fun onRestorePurchaseClicked() {
        val purchases = viewModel.getPurchases()
        // For example, three purchases give purchases_restored formatted with 3, and none gives
        // no_purchases.
        val message = if (purchases.isEmpty()) getString(R.string.no_purchases)
        else getString(R.string.purchases_restored, purchases.size)
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
