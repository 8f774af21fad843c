/*
 * Covers what MainActivity's start does. That includes the in-app update check through Play Core's
 * FakeAppUpdateManager, the refresh screen shown when the server is unreachable, and the clearing
 * of a stored login. It also covers how safeApiCall turns errors into Resource.Failure and the
 * default language chosen from the settings. Shared preferences are read directly under the app's
 * file name, to see what start-up writes and clears.
 */
package app.lmalearnmalaylanguage.android

import android.content.Context
import androidx.activity.result.*
import androidx.lifecycle.Observer
import app.base.safeApiCall
import app.lmalearnmalaylanguage.android.network.Resource
import app.lmalearnmalaylanguage.android.network.response.SettingsData
import app.lmalearnmalaylanguage.android.utils.SessionManager
import com.google.android.play.core.appupdate.*
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import retrofit2.*
import site.SiteServer
import ui.*

/** The update check, settings through safeApiCall, the default language and the launcher's refresh screen. */
class StartTest : SiteTest() {
    // Fetched anew on every use; the name must match the file the app writes.
    private val prefs get() = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    /** Play Core's fake, counting the update flows started. */
    private class Updates(val fake: FakeAppUpdateManager) : AppUpdateManager by fake {
        // Counts how many times the app asks to start an update flow.
        var flows = 0

        override fun startUpdateFlowForResult(
            info: AppUpdateInfo, launcher: ActivityResultLauncher<IntentSenderRequest>, options: AppUpdateOptions
        ) = fake.startUpdateFlowForResult(info, launcher, options).also { flows++ }
    }

    @Test
    fun allowedUpdateRunsTheImmediateFlowAndResumesItWhenInProgress() {
        val updates = Updates(FakeAppUpdateManager(context))
        // With an update offered, starting the app must show the immediate flow once.
        updates.fake.setUpdateAvailable(2)
        val main = startMain(updates)
        assertTrue(updates.fake.isImmediateFlowVisible && updates.flows == 1)
        updates.fake.userAcceptsUpdate()
        updates.fake.downloadStarts()
        // Once accepted and downloading, the update is in progress. Pausing and resuming must
        // start the flow again, and no other activity may be launched.
        main.pause().resume()
        idle()
        assertEquals(2, updates.flows)
        assertNull(shadowOf(main.get()).nextStartedActivity)
    }

    @Test
    fun failedStartOpensTheRefreshScreenOnTheBackStackWhoseButtonRetries() {
        // With the server stopped before start, start-up fails and shows the refresh screen.
        site.stop()
        val main = startMain().get()
        waitUntil { "Refresh" in screenTexts(main) }
        (top(main) as RefreshableFragment).addFragment(ContactFragment())
        idle()
        assertEquals(2, main.supportFragmentManager.backStackEntryCount)
        (top(main) as ContactFragment).removeFragment(PostDetailFragment())
        idle()
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
        site = SiteServer(site.server.address.port)
        // After the server is back on the same port, Refresh retries the start, and success
        // launches the next activity.
        tap(main, "Refresh")
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
    }

    @Test
    fun refusedLoginIsClearedOnce() {
        val keys = listOf("isLoggedIn", "login_data", "user_profile_data")
        prefs.edit().putBoolean(keys[0], true).putString(keys[1], "stale").putString(keys[2], "{}").commit()
        var events = 0
        val observer = Observer<Long> { events++ }
        // observeForever delivers the LiveData's current value at once if it has one, hence the
        // reset to zero before counting.
        SessionManager.sessionExpiredEvent.observeForever(observer)
        events = 0
        val main = startMain().get()
        waitUntil { "Refresh" in screenTexts(main) }
        // A failed start still clears all three stored login keys.
        assertEquals(emptyList<String>(), keys.filter(prefs::contains))
        // A 401 passed through safeApiCall must raise the session-expired event exactly once.
        runBlocking { safeApiCall { throw HttpException(Response.error<Unit>(401, ResponseBody.create(null, "{}"))) } }
        idle()
        assertEquals(1, events)
        SessionManager.sessionExpiredEvent.removeObserver(observer)
    }

    @Test
    fun failureMessageIsTheFirstErrorThenTheMessageThenNone() = runBlocking {
        suspend fun failure(body: String) = safeApiCall {
            throw HttpException(Response.error<Unit>(422, ResponseBody.create(null, body)))
        } as Resource.Failure
        // The first entry of errors wins over the top message. Without errors, the top message is
        // used, and an empty errors list gives an empty message.
        assertEquals("first" to 422, failure("""{"message":"top","errors":[{"message":"first"}]}""").run { message to errorCode })
        assertEquals("top", failure("""{"message":"top"}""").message)
        assertEquals("", failure("""{"message":"top","errors":[]}""").message)
        // A timeout is reported as Failure(true, null, null), with no code and no body.
        assertEquals(Resource.Failure(true, null, null), safeApiCall { throw SocketTimeoutException() })
    }

    @Test
    fun defaultLanguageIsMatchedByTheSettingsRules() {
        val home = launchHome().get()
        tap(home, "Menu")
        assertTrue("Language: Malay" in screenTexts(home))
        fun languageFor(code: String): String {
            changeSettings { it.copy(general1 = SettingsData.General1("Learn Malay", code)) }
            // Each call saves settings with a new language code and asks the open Post detail
            // screen to choose the language again.
            return (top(home) as PostDetailScreen).saveDefaultLanguage()
        }
        assertEquals("Filipino", languageFor("fil_PH"))
        assertEquals("Chinese (Simplified)", languageFor("zhCN_SG"))
        assertEquals("English (UK)", languageFor("en_US"))
        assertEquals("", languageFor("xx_YY"))
        // The unknown code returned an empty name and left the last match, English (UK), stored.
        assertEquals("English (UK)", prefs.getString("defLanguageName", null))
    }
}
