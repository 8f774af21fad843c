/*
 * Start screen: once AppUpdateHost calls proceedWithoutUpdate, it fetches the site's settings
 * through SplashViewModel. A successful reply is saved through APIData and leads on to
 * HomeActivity. A failure hands this activity, as a MainNavigator, to FragmentLaunchAction.
 */
package app.lmalearnmalaylanguage.android

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.ViewModelFactory
import app.lmalearnmalaylanguage.android.network.APIData
import app.lmalearnmalaylanguage.android.network.RemoteDataSource
import app.lmalearnmalaylanguage.android.network.Resource
import app.lmalearnmalaylanguage.android.repository.SplashRepository
import app.lmalearnmalaylanguage.android.ui.activities.HomeActivity
import app.lmalearnmalaylanguage.android.viewmodel.SplashViewModel
import ui.AppUpdateHost
import ui.FragmentLaunchAction
import ui.MainNavigator

class MainActivity : AppUpdateHost(), MainNavigator {

    private lateinit var splashViewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, because AppUpdateHost's onCreate starts the update check
        // and proceedWithoutUpdate reads this lateinit field.
        splashViewModel = ViewModelProvider(
            this, ViewModelFactory(SplashRepository(RemoteDataSource().buildApi()))
        )[SplashViewModel::class.java]
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        splashViewModel.settings.observe(this) {
            when (it) {
                is Resource.Success -> {
                    APIData.getInstance().saveSettingsData(this, it.value)
                    // openHome also finishes this activity, so back from home does not return to
                    // the start screen.
                    openHome()
                }
                is Resource.Failure -> FragmentLaunchAction(this, 1).invoke()
            }
        }
    }

    override fun proceedWithoutUpdate() {
        splashViewModel.getSettings()
    }

    fun openHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    /**
     * Each screen is added over the container and put on the back stack, so back removes it again.
     */
    override fun navigateTo(fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(R.id.mainContainer, fragment).addToBackStack(null).commit()
    }
}
