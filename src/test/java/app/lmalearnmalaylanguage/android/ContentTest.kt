/*
 * Drives the home screen as a user would. Each test launches the app against the SiteServer that
 * SiteTest starts, then taps and reads visible texts through the shared helpers, using waitUntil
 * to wait for server answers. Settings changed through changeSettings show up only after the
 * matching tab is tapped again. Pages arrive ten at a time, so later titles appear only after
 * scrolling.
 */
package app.lmalearnmalaylanguage.android

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions.ScrollToIndex
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.lmalearnmalaylanguage.android.network.API
import app.lmalearnmalaylanguage.android.network.APIData.SORTING
import app.lmalearnmalaylanguage.android.network.RemoteDataSource
import app.lmalearnmalaylanguage.android.ui.activities.AuthActivity
import com.android.billingclient.api.*
import com.appmysite.baselibrary.lists.AMSTagListValue
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import site.SiteServer
import ui.*

/** Page and tag lists, the menu, the order details, refreshing, the launch actions. */
class ContentTest : SiteTest() {

    @Test
    fun pagesArriveAsTheListIsReadInTheSettingsOrder() {
        val home = launchHome().get()
        // Airport then Colours is the first page in the default ascending order.
        waitUntil { screenTexts(home).take(2) == listOf("Airport", "Colours") }
        val list = (top(home) as PageListComposeFragment).binding.custAllPagesView.getChildAt(0) as RootForTest
        // The lazy list's node is the one offering ScrollToIndex, whose action scrolls by item
        // index.
        val scrollTo = list.semanticsOwner.getAllSemanticsNodes(true).first { ScrollToIndex in it.config }.config[ScrollToIndex].action!!
        scrollTo(9)
        // Index 11 exists only once the second page has arrived, so scrollTo(11) fails until then
        // and runCatching retries it each frame.
        waitUntil { runCatching { scrollTo(11) }.isSuccess && "Verbs" in screenTexts(home) }
        for ((sorting, firstTwo) in mapOf(SORTING.DESC to listOf("Verbs", "Questions"), SORTING.FEATURE to listOf("Airport", "Numbers"))) {
            // Each other order is saved, the Pages tab is tapped again, and its own first two
            // titles are expected.
            changeSettings { it.copy(pages_sorting = sorting) }
            tap(home, "Pages")
            waitUntil { screenTexts(home).take(2) == firstTwo }
        }
    }

    @Test
    fun tagsAndATagsPagesThroughLoadPagesCoroutineThenAPagesSectionFallingBackToAllPages() {
        val home = launchHome().get()
        // Tags saved as section tags are what the Tags tab lists. With them cleared, the tab falls
        // back to the server's tags in order.
        changeSettings { it.copy(home_section_tags = listOf(AMSTagListValue(3, "Travel"))) }
        tap(home, "Tags")
        waitUntil { screenTexts(home).take(2) == listOf("Travel", "Pages") }
        changeSettings { it.copy(home_section_tags = null) }
        tap(home, "Tags")
        waitUntil { screenTexts(home).take(3) == listOf("Basics", "Grammar", "Travel") }
        tap(home, "Grammar")
        // A tag's pages load in one call, and Airport's absence shows that the list holds only
        // that tag's pages.
        waitUntil { screenTexts(home).takeLast(3) == listOf("Pronouns", "Questions", "Verbs") }
        assertFalse("Airport" in screenTexts(home))
        tap(home, "Verbs")
        // Opening a page from the tag list leads to a list that includes Airport again, a page
        // outside the tag.
        waitUntil { "Airport" in screenTexts(home) }
    }

    @Test
    fun composingAListWithoutItsFlowFails() {
        val home = launchHome().get()
        val pages = top(home) as PageListComposeFragment
        pages.viewModel.pagesPaging = null
        // With the flow cleared, composing the list content must throw IllegalStateException
        // carrying exactly this message.
        assertCompositionFails("Section pages paging is not configured") { PageListContent(pages, 1).invoke(currentComposer, 0) }
        tap(home, "Tags")
        val tags = top(home) as PostTagsComposeFragment
        assertCompositionFails("Home screen section tags paging is not configured") { TagPagingContent(tags, 1).invoke(currentComposer, 0) }
    }

    /** In a window of its own: a failed composition stops its window's. */
    private fun assertCompositionFails(message: String, content: @Composable () -> Unit) {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val view = ComposeView(activity)
        view.setContent(content)
        // Setting the view as content attaches it, and the composition then runs, so the exception
        // surfaces from setContentView.
        assertEquals(message, assertThrows(IllegalStateException::class.java) { activity.setContentView(view) }.message)
    }

    @Test
    fun menuOpensItsScreensAndRestoresPurchasesAnUnpaidUserHasNone() {
        val home = launchHome().get()
        tap(home, "Menu")
        tap(home, "Post detail")
        // Post detail reached from the menu gets the app title and FROM_BOTTOM false.
        assertEquals("Learn Malay" to false, top(home).requireArguments().run { getString(API.POST_TITLE) to getBoolean(API.FROM_BOTTOM) })
        tap(home, "Back")
        (top(home) as PostDetailScreen).postTitle = ""
        tap(home, "Post detail")
        assertFalse(top(home).requireArguments().containsKey(API.POST_TITLE))
        tap(home, "Back")
        tap(home, "All pages")
        // All pages opens a PostDetailFragment with no arguments.
        assertTrue(top(home) is PostDetailFragment && top(home).arguments == null)
        tap(home, "Back")
        tap(home, "Contact us")
        assertTrue("hello@learnmalay.example" in screenTexts(home))
        tap(home, "Back")
        tap(home, "Order details")
        assertTrue("No order found" in screenTexts(home))
        tap(home, "Back")
        tap(home, "Restore purchases")
        assertEquals("No purchases to restore", ShadowToast.getTextOfLatestToast())
        // BillingClient's purchase list is global, so the finally block empties it again for later
        // tests.
        BillingClient.addTestPurchase(Purchase("GPA.1234", "premium_course", 0))
        try {
            tap(home, "Restore purchases")
            assertEquals("Restored purchases: 1", ShadowToast.getTextOfLatestToast())
            tap(home, "Order details")
            waitUntil { screenTexts(home).containsAll(listOf("Order: GPA.1234", "Product: premium_course")) }
        } finally {
            BillingClient.clearTestPurchases()
        }
    }

    @Test
    fun lostNetworkOpensTheRefreshScreenAndNetworkBackDropsConnectionsAndRefreshesNowOrAtResume() {
        val controller = launchHome()
        val home = controller.get()
        waitUntil { "Airport" in screenTexts(home) }
        network(false)
        // Losing the network puts a RefreshableFragment on top.
        val refresh = top(home) as RefreshableFragment
        val pool = RemoteDataSource.client.connectionPool()
        // Earlier loads leave idle connections in the OkHttp pool of RemoteDataSource's client.
        assertTrue(pool.idleConnectionCount() > 0)
        site.stop()
        network(true)
        // The network coming back drops every pooled connection, including those to the stopped
        // server.
        waitUntil { pool.idleConnectionCount() == 0 }
        // The server restarts on the same port, so the base URL the app already holds still
        // reaches it.
        site = SiteServer(site.server.address.port)
        network(true)
        waitUntil { !refresh.isAdded }
        network(false)
        val later = top(home) as RefreshableFragment
        // While paused, the returning network only sets shouldRefresh. Resuming performs the
        // refresh, removes the screen and clears the flag.
        controller.pause()
        network(true)
        assertTrue(later.shouldRefresh)
        controller.resume()
        waitUntil { !later.isAdded && !later.shouldRefresh }
    }
}
