/*
 * Checks what BaseFragment and ViewModelFactory give every screen, using Probe, a ScreenFragment
 * that counts preSetUp calls and keeps the view model it saw. Tests add screens to HomeActivity or
 * AuthActivity, then read the fragment back stack and the bottom navigation's visibility. They
 * idle the main looper after each fragment change so it commits before counting.
 */
package app.lmalearnmalaylanguage.android

import android.view.View
import app.base.ViewModelFactory
import app.lmalearnmalaylanguage.android.repository.*
import app.lmalearnmalaylanguage.android.ui.activities.AuthActivity
import app.lmalearnmalaylanguage.android.viewmodel.*
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.utils.NetworkViewModel
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import ui.*

/** BaseFragment screens and their view models, navigation, back presses. */
class ScreensTest : SiteTest() {

    /** A screen that records what BaseFragment gives it. */
    class Probe : ScreenFragment<LoginViewModel, LoginRepository>() {
        /**
         * In these tests preSetUp runs only once network(true) reports a network, so the count
         * stays 0 without one.
         */
        var preSetUps = 0
        var seenViewModel: LoginViewModel? = null
        override fun getViewModel() = LoginViewModel::class.java
        override fun getFragmentRepository() = LoginRepository()
        override fun preSetUp() {
            preSetUps++
            seenViewModel = viewModel
        }
    }

    @Test
    fun factoryBuildsTheEnabledViewModelsAndRefusesTheOthers() {
        assertTrue(ViewModelFactory(ProfileRepository()).create(ProfileViewModel::class.java) is ProfileViewModel)
        for (modelClass in listOf(ProductDetailsViewModel::class.java, ReviewsViewModel::class.java,
            CartViewModel::class.java, BookmarkViewModel::class.java, SplashViewModel::class.java)) {
            // Each of these models, built with a LoginRepository, fails with ClassCastException. A
            // class the factory does not handle fails with IllegalArgumentException.
            assertThrows(ClassCastException::class.java) { ViewModelFactory(LoginRepository()).create(modelClass) }
        }
        assertThrows(IllegalArgumentException::class.java) { ViewModelFactory(LoginRepository()).create(NetworkViewModel::class.java) }
    }

    @Test
    fun screenInHomeGetsItsViewModelDirectionConnectivityAndPreSetUp() {
        val home = launchHome().get()
        // The direction is set on the window before the probe is added, so the probe's view must
        // inherit RTL.
        home.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        val probe = Probe()
        home.addFragment(probe)
        // No network callback has fired yet, so the screen does not count as connected.
        assertFalse(probe.isNetworkConnected)
        network(true)
        assertTrue(probe.preSetUps == 1 && probe.seenViewModel is LoginViewModel && probe.isNetworkConnected)
        assertEquals(View.LAYOUT_DIRECTION_RTL, probe.requireView().layoutDirection)
    }

    @Test
    fun homeShowsTheBottomNavigationForAllButPostDetailAndBackClosesOrLeavesFromATab() {
        val home = launchHome().get()
        val navigation = home.findViewById<View>(R.id.bottomNavigation)!!
        waitUntil { "Airport" in screenTexts(home) }
        tap(home, "Airport")
        val detail = top(home) as PostDetailFragment
        // Post detail hides the bottom navigation. A screen added over it shows the navigation
        // again, and back returns to the detail and hides it once more.
        assertEquals(View.GONE, navigation.visibility)
        detail.addFragment(ContactFragment())
        assertEquals(View.VISIBLE, navigation.visibility)
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(detail to View.GONE, top(home) to navigation.visibility)
        // Removing the detail returns to the page list with the navigation shown.
        detail.removeFragment(detail)
        assertEquals(View.VISIBLE, navigation.visibility)
        assertTrue(top(home) is PageListComposeFragment)
        tap(home, "Menu")
        assertFalse(home.isFinishing)
        // With the Menu tab showing, back finishes the activity instead of returning to the page
        // list.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun authScreensStackOnTheBackStack() {
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val first = Probe()
        auth.addFragment(first)
        idle()
        first.addFragment(Probe())
        idle()
        // Both probes sit on the back stack, and neither ran preSetUp without a network event.
        assertEquals(2 to 0, auth.supportFragmentManager.backStackEntryCount to first.preSetUps)
        (top(auth) as Probe).handleTitleBarButton(AMSTitleBar.LeftButtonType.BACK, first)
        // Title-bar back followed by closeFragment leaves one entry, and removeFragment then
        // empties the stack.
        first.closeFragment()
        idle()
        assertEquals(1, auth.supportFragmentManager.backStackEntryCount)
        first.removeFragment(first)
        idle()
        assertEquals(0, auth.supportFragmentManager.backStackEntryCount)
    }
}
