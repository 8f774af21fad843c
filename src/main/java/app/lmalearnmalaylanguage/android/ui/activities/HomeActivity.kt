/*
 * Main screen: bottom buttons open tabs, and deeper screens are pushed over them. The stack list
 * mirrors homeContainer, newest last. openTab resets it, while addFragment and closeFragment push
 * and pop, each committing with commitNow so the list and the fragment manager agree on return. A
 * network observer feeds the shared NetworkViewModel.
 */
package app.lmalearnmalaylanguage.android.ui.activities

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.lmalearnmalaylanguage.android.R
import app.lmalearnmalaylanguage.android.network.API
import app.lmalearnmalaylanguage.android.network.NetworkManager
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.utils.NetworkViewModel
import com.appmysite.baselibrary.viewFragment.OnSubFragmentVisibleListener
import ui.FragmentLaunchAction
import ui.MainNavigator
import ui.PageListComposeFragment
import ui.PostDetailScreen
import ui.PostTagsComposeFragment
import ui.RefreshableFragment

class HomeActivity : FragmentActivity(), MainNavigator {

    private val stack = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Constructor references, so each tap builds a fresh tab rather than reusing one.
        mapOf(R.id.navPages to ::PageListComposeFragment, R.id.navTags to ::PostTagsComposeFragment, R.id.navMenu to ::PostDetailScreen)
            .forEach { (id, tab) -> findViewById<View>(id)!!.setOnClickListener { openTab(tab()) } }
        val networkViewModel = ViewModelProvider(this)[NetworkViewModel::class.java]
        NetworkManager(this).observe(this) { isConnected ->
            networkViewModel.networkConnection.value = isConnected
            // Launches only on loss, and not while a RefreshableFragment is on top.
            if (!isConnected && stack.lastOrNull() !is RefreshableFragment) FragmentLaunchAction(this, 1).invoke()
        }
        openTab(PageListComposeFragment())
    }

    private fun openTab(fragment: Fragment) {
        // Replaces any earlier arguments, so every tab sees FROM_BOTTOM as true.
        fragment.arguments = bundleOf(API.FROM_BOTTOM to true)
        val transaction = supportFragmentManager.beginTransaction()
        // Everything open is removed in the transaction that adds the tab; for example, [Pages,
        // Detail] becomes [Tags].
        stack.forEach { transaction.remove(it) }
        stack.clear()
        stack.add(fragment)
        transaction.add(R.id.homeContainer, fragment).commitNow()
        changeBottomNavigationVisibility(View.VISIBLE)
    }

    fun addFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // Hidden, not removed, so its view and state come back when closeFragment shows it.
        stack.lastOrNull()?.let { transaction.hide(it) }
        stack.add(fragment)
        transaction.add(R.id.homeContainer, fragment).commitNow()
        (fragment as? OnSubFragmentVisibleListener)?.onVisibleAgain()
    }

    fun closeFragment(fragment: Fragment) {
        // Dropped from the list first, so closing Detail in [Pages, Detail] leaves Pages as the
        // one below.
        stack.remove(fragment)
        val below = stack.lastOrNull()
        val transaction = supportFragmentManager.beginTransaction().remove(fragment)
        below?.let { transaction.show(it) }
        // With no listener below, including an empty stack, the bottom bar is shown instead.
        transaction.commitNow()
        (below as? OnSubFragmentVisibleListener)?.onVisibleAgain() ?: changeBottomNavigationVisibility(View.VISIBLE)
    }

    fun changeBottomNavigationVisibility(visibility: Int) {
        findViewById<View>(R.id.bottomNavigation)!!.visibility = visibility
    }

    fun handleTitleBarButton(onLeft: AMSTitleBar.LeftButtonType, fragment: Fragment) {
        if (onLeft == AMSTitleBar.LeftButtonType.BACK) closeFragment(fragment)
    }

    fun logoutFromApp() {
        // Closes this activity and those below it in the same task.
        finishAffinity()
    }

    override fun navigateTo(fragment: Fragment) = addFragment(fragment)
}
