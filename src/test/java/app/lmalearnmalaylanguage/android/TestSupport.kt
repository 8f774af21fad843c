/*
 * Shared Robolectric helpers. SiteTest starts a SiteServer before each test and points
 * AppConfig.baseUrl at it. The top-level functions start MainActivity and HomeActivity, fake
 * network changes, edit saved settings, and find and tap on-screen texts. Work posted to the main
 * looper runs only when a helper idles it, so helpers idle after acting. waitUntil advances the
 * looper in 20 ms steps while answers arrive from other threads.
 */
package app.lmalearnmalaylanguage.android

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.*
import androidx.fragment.app.FragmentActivity
import app.lmalearnmalaylanguage.android.network.APIData
import app.lmalearnmalaylanguage.android.network.response.SettingsData
import app.lmalearnmalaylanguage.android.ui.activities.HomeActivity
import app.lmalearnmalaylanguage.android.utils.AppConfig
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import java.time.Duration
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import site.SiteServer
import ui.AppUpdateHost

/** Starts the site's stand-in server on a free port and points the app at it. */
fun startSite() = SiteServer(0).also { AppConfig.baseUrl = it.url() }

@RunWith(RobolectricTestRunner::class)
abstract class SiteTest {
    /**
     * Kept as a var so tests can replace it with a server restarted on the same port.
     */
    lateinit var site: SiteServer

    @Before
    fun startSiteServer() {
        site = startSite()
    }

    /** Lets late answers run: a dropped callback of Compose's main dispatcher stops it for good. */
    @After
    fun stopSiteServer() {
        site.stop()
        // Five rounds of a 40 ms sleep followed by idling give about 200 ms for late answers.
        repeat(5) { Thread.sleep(40); idle() }
    }
}

val context get() = RuntimeEnvironment.getApplication()

/**
 * Settings must already be saved, as after a start, because the double-bang throws otherwise.
 */
fun changeSettings(change: (SettingsData) -> SettingsData) =
    APIData.getInstance().saveSettingsData(context, change(APIData.getInstance().getSettingsData(context)!!))

/**
 * Returns the last visible fragment in the manager's list, and throws NoSuchElementException when
 * none is visible.
 */
fun top(activity: FragmentActivity) = activity.supportFragmentManager.fragments.last { it.isVisible }

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun network(available: Boolean) {
    // One network object is passed to every registered callback, as either onAvailable or onLost.
    val network = ShadowNetwork.newInstance(1)
    shadowOf(context.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        .forEach { if (available) it.onAvailable(network) else it.onLost(network) }
    idle()
}

/** Starts the app, with no update in the Play Store unless given. */
fun startMain(updates: AppUpdateManager = FakeAppUpdateManager(context)) =
    Robolectric.buildActivity(MainActivity::class.java).also {
        // The manager is set before setup, so the update check made during creation uses it.
        AppUpdateHost.appUpdateManager = updates
        it.setup()
        idle()
    }

/** Starts the app, then the home screen it opens. */
fun launchHome() = startMain().get().let { main ->
    waitUntil { shadowOf(main).peekNextStartedActivity() != null }
    Robolectric.buildActivity(HomeActivity::class.java, shadowOf(main).nextStartedActivity).setup()
}

/** Runs the main looper, a frame at a time, until the condition holds. */
fun waitUntil(condition: () -> Boolean) {
    // Gives up after ten seconds. Each round moves the looper clock by 20 ms and also sleeps 20 ms
    // of real time, so other threads can post.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The texts shown, of views and of Compose content (laid out first: Robolectric draws no frame), with their taps. */
@OptIn(ExperimentalComposeUiApi::class)
private fun shown(view: View): List<Pair<String, () -> Any>> = when {
    // A hidden view hides its whole subtree.
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString() to view::performClick)
    // Uses merged semantics nodes that carry Text; several text parts join with ", ". Tapping
    // calls the node's OnClick, and the lookup throws if the node has none.
    view is RootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(true) }.mapNotNull { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.let { text ->
            text.joinToString { it.text } to { node.config[SemanticsActions.OnClick].action!!() }
        }
    }
    view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
    else -> emptyList()
}

fun screenTexts(activity: Activity) = shown(activity.window.decorView).map { it.first }

fun tap(activity: Activity, text: String) {
    // Throws NoSuchElementException when no shown text matches exactly; the first match is tapped.
    shown(activity.window.decorView).first { it.first == text }.second()
    idle()
}
