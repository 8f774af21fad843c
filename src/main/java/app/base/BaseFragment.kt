/*
 * Base for screens that inflate a view binding, get a view model from a repository-backed factory,
 * and send navigation and back presses to whatever activity hosts them. Subclasses supply the
 * binding, the view model class and the repository. The final onCreateView builds the binding,
 * calls the setupView hook and then creates the view model. preSetUp runs later, and only under
 * HomeActivity. A back-press callback is created in onCreate and is added or removed as the
 * fragment resumes, pauses, hides, shows or is destroyed. The navigation helpers check the host
 * type and either delegate to that activity or act on a fragment manager directly.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.lmalearnmalaylanguage.android.MainActivity
import app.lmalearnmalaylanguage.android.base.AppDatabase
import app.lmalearnmalaylanguage.android.network.API
import app.lmalearnmalaylanguage.android.network.APIData
import app.lmalearnmalaylanguage.android.network.NetworkManager
import app.lmalearnmalaylanguage.android.network.RemoteDataSource
import app.lmalearnmalaylanguage.android.repository.Repository
import app.lmalearnmalaylanguage.android.ui.activities.AuthActivity
import app.lmalearnmalaylanguage.android.ui.activities.HomeActivity
import ui.PostDetailFragment
import app.lmalearnmalaylanguage.android.utils.AppConfig
import app.lmalearnmalaylanguage.android.utils.AppLogger
import com.appmysite.baselibrary.language.AMSLanguageValue
import com.appmysite.baselibrary.language.CustomerLanguageModel
import com.appmysite.baselibrary.model.AMSColorModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.utils.NetworkViewModel
import com.appmysite.baselibrary.viewFragment.OnSubFragmentVisibleListener

/**
 * R must be the repository type that ViewModelFactory casts to for VM; if it is not, view model
 * creation fails with ClassCastException.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding, R : Repository> : Fragment(),
    OnSubFragmentVisibleListener {

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    val remoteDataSource = RemoteDataSource()
    /**
     * Assigned in onCreateView only after setupView has returned, so setupView must not read it.
     */
    protected lateinit var viewModel: VM
    private var colorModel: AMSColorModel? = null
    val isTablet: Boolean
    /**
     * database and networkManager are both set in onCreate from the fragment's context and are
     * unavailable before that.
     */
    lateinit var database: AppDatabase
    lateinit var networkManager: NetworkManager
    /**
     * Updated only while the fragment is hosted by HomeActivity (see onViewCreated); under any
     * other host it stays false.
     */
    var isNetworkConnected: Boolean = false

    /**
     * Created in onCreate; the lifecycle overrides below add it when the fragment resumes or is
     * shown, and remove it when the fragment pauses, is hidden or is destroyed.
     */
    private var backPressCallback: BackPressCallback? = null

    protected abstract fun getViewModel(): Class<VM>

    abstract fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): B

    protected abstract fun getFragmentRepository(): R

    /**
     * Called from onCreateView right after the binding exists and before viewModel is assigned.
     */
    open fun setupView() {

    }

    /**
     * Runs from a view.post in onViewCreated, and only when the host is HomeActivity.
     */
    open fun preSetUp() {

    }

    /**
     * Both values are copied from AppConfig once, when the fragment object is constructed, so an
     * existing instance does not see later changes to AppConfig.
     */
    init {
        colorModel = AppConfig.colorModel
        isTablet = AppConfig.isTablet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Register this fragment's back press handling with the activity
        backPressCallback = BackPressCallback(this)
        // Using this fragment as lifecycle owner means the dispatcher only lets the callback act
        // while the fragment is started, and drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback!!)

        database = AppDatabase.getDatabase(requireContext())
        networkManager = NetworkManager(requireContext())

    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getFragmentBinding(inflater, container)

        setupView()

        // ViewModelProvider keeps one instance in this fragment's store. getFragmentRepository is
        // called every time, but the factory only uses it when no instance exists yet, for example
        // not after a configuration change.
        viewModel = ViewModelProvider(
            this, ViewModelFactory(getFragmentRepository())
        )[getViewModel()]


        // Copies the window's layout direction so right-to-left layouts mirror the activity;
        // onViewCreated applies it again to the attached view.
        binding.root?.layoutDirection = requireActivity().window.decorView.layoutDirection

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().layoutDirection = requireActivity().window.decorView.layoutDirection
        AppLogger.log("layout in Fragment - ${requireView().layoutDirection}")
        Log.e("Class", "${this::class.java.name} VIEW CREATED")
        if (isAdded) {
            if (requireActivity() is HomeActivity) {
                // The NetworkViewModel is scoped to the activity, so all fragments in HomeActivity
                // share one connection LiveData. A null value counts as disconnected, and
                // observing with viewLifecycleOwner stops updates when the view is destroyed.
                var networkViewModel = ViewModelProvider(requireActivity())[NetworkViewModel::class.java]
                networkViewModel?.let { networkViewModel?.networkConnection?.observe(viewLifecycleOwner, Observer { isConnected ->
                    isNetworkConnected = isConnected == true })
                }

                // Posting defers preSetUp to a later main-thread message, after onViewCreated and
                // the subclass's own onViewCreated code have finished.
                view.post {
                    preSetUp()
                }

            }
        }

    }

    override fun onStart() {
        super.onStart()
        Log.e(this::class.java.name, "STARTED")
    }

    override fun onResume() {
        super.onResume()
        Log.e(this::class.java.name, "RESUMED")

        // The callback is removed in onPause, so adding it again here makes it the most recently
        // added callback, which the dispatcher asks first.
        backPressCallback?.let {
            requireActivity().onBackPressedDispatcher.addCallback(this, it)

        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            backPressCallback?.let {
                requireActivity().onBackPressedDispatcher.addCallback(this, it)
            }
        } else {
            // A fragment hidden with hide() stays resumed, so removing the callback here stops a
            // hidden screen from handling back presses.
            backPressCallback?.remove()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.e(this::class.java.name, "PAUSED")
        backPressCallback?.remove()
    }

    override fun onStop() {
        super.onStop()
        Log.e(this::class.java.name, "STOPPED")

    }

    /**
     * onDestroy, onDetach and onVisibleAgain are final, so subclasses cannot override them and
     * must customise through setupView and preSetUp.
     */
    final override fun onDestroy() {
        super.onDestroy()
        Log.e(this::class.java.name, "DESTROYED")
        backPressCallback?.remove()
    }

    final override fun onDetach() {
        super.onDetach()
        Log.e(this::class.java.name, "DETACHED")
    }

    /**
     * Bottom navigation stays hidden for PostDetailFragment and is shown for every other subclass;
     * hosts other than HomeActivity are left unchanged.
     */
    final override fun onVisibleAgain() {
        Log.d(this::class.java.name, "Visible-------------------------------")

        if (this is PostDetailFragment) {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).changeBottomNavigationVisibility(View.GONE)
            }
        } else {

            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).changeBottomNavigationVisibility(View.VISIBLE)
            }
        }

    }

    /**
     * Under HomeActivity, every button type is passed on to the activity. Under other hosts, only
     * BACK has an effect, and it pops the parent fragment manager's back stack. Any exception is
     * logged and swallowed.
     */
    final fun handleTitleBarButton(onLeft: AMSTitleBar.LeftButtonType, fragment: Fragment) {
        try {
            if (isAdded) {
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).handleTitleBarButton(
                        onLeft,
                        fragment
                    )
                } else {
                    if (onLeft == AMSTitleBar.LeftButtonType.BACK) {
                        parentFragmentManager.popBackStack()
                    }
                }

            }
        } catch (e: Exception) {
            AppLogger.log()
            e.printStackTrace()
        }
    }

    /**
     * Does nothing unless the fragment is visible. If FROM_BOTTOM is missing or false, the
     * fragment is closed. If it is true, the fragment tries to log out through HomeActivity and
     * otherwise finishes the MainActivity task. Subclasses may override this for their own back
     * behaviour.
     */
    open fun handleBackPress() {
        var args = arguments
        try {
            if (isVisible) {
                if (args != null && args.containsKey(API.FROM_BOTTOM)) {
                    val isFromBottom = args.getBoolean(API.FROM_BOTTOM)
                    AppLogger.log("Inside acitvity back base")
                    if (isAdded) {
                        if (!isFromBottom) {
                            AppLogger.log("Inside acitvity back base 2")
                            closeFragment()

                        } else {
                            // When the host is not HomeActivity, the cast throws, and the catch
                            // falls back to MainActivity; if that cast also fails, the outer catch
                            // only logs.
                            try {
                                (requireActivity() as HomeActivity).logoutFromApp()

                            } catch (e: Exception) {
                                (requireActivity() as MainActivity).finishAffinity()

                            }


                        }
                    }
                } else {
                    closeFragment()
                }
            }
        } catch (e: Exception) {
            AppLogger.log()
            e.printStackTrace()
        }
    }

    /**
     * HomeActivity and AuthActivity handle the transaction themselves. Under MainActivity, the
     * fragment is added over mainContainer and pushed on the back stack. Under any other host,
     * nothing happens.
     */
    final fun addFragment(fragment: Fragment) {
        try {
            if (isAdded) {
                AppLogger.log( "Inside add Fragment")
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).addFragment(fragment)
                } else if (requireActivity() is MainActivity) {
                    val fm = (requireActivity() as MainActivity).supportFragmentManager
                    val ft = fm.beginTransaction()
                    ft.add(app.lmalearnmalaylanguage.android.R.id.mainContainer, fragment)
                    ft.addToBackStack(null)
                    // Committing after the activity has saved its state would throw
                    // IllegalStateException, so in that case the transaction is dropped and the
                    // fragment is not added.
                    if (!fm.isStateSaved) ft.commit()
                } else if (requireActivity() is AuthActivity) {
                    (requireActivity() as AuthActivity).addFragment(fragment)
                }
            }
        } catch (e: Exception) {
            AppLogger.log()
            e.printStackTrace()
        }
    }

    /**
     * Has no effect unless the host is HomeActivity, so back presses routed here do nothing under
     * other hosts.
     */
    final fun closeFragment() {
        if (isAdded) {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).closeFragment(this@BaseFragment)
            }
        }
    }

    /**
     * Outside HomeActivity, the fragment argument is ignored and the top entry of the parent back
     * stack is popped, whichever fragment that is.
     */
    final fun removeFragment(fragment: Fragment) {
        try {
            if (isAdded) {
                AppLogger.log( "Inside Remove")
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).closeFragment(fragment)
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
        } catch (e: Exception) {
            AppLogger.log()
            e.printStackTrace()
        }
    }

    /**
     * Finds the entry in the language list that matches the settings' default_language and stores
     * its name and title in shared preferences. The loop does not break, so the last match wins.
     * It returns the stored name, or an empty string if there is no match or an exception occurs.
     */
    fun saveDefaultLanguage(): String {
        var defaultLangName = ""
        var defaultLangTitle = ""
        try {
            val languages: List<CustomerLanguageModel> = AMSLanguageValue().getAllLanguages()

            val defLangName = APIData.getInstance()
                .getSettingsData(requireContext())?.general1?.default_language

            if (defLangName != null)
                for (languageModel in languages) {
                    // Only the part before the first underscore is compared. For "en_US", the
                    // prefix is "en" (two letters), so a code such as "en-GB" matches because "en"
                    // starts with "en", ignoring case. Longer prefixes must equal the whole code
                    // with hyphens removed, ignoring case; for example, "zhHans" matches
                    // "zh-Hans".
                    if (defLangName.split("_")[0].length > 2) {
                        if (languageModel.code.replace("-", "").equals(defLangName.split("_")[0], true)) {
                            defaultLangName = languageModel.name
                            defaultLangTitle = languageModel.title
                        }
                    } else {
                        if (languageModel.code.split("-")[0].startsWith(
                                defLangName.split("_")[0],
                                true
                            )
                        ) {
                            defaultLangName = languageModel.name
                            defaultLangTitle = languageModel.title
                        }

                    }
                }

            if (defaultLangName.isNotEmpty()) {
                // Both writes use apply(), so they are saved asynchronously.
                var sharedPreference = this.requireContext()
                    .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                sharedPreference.edit().apply {
                    putString("defLanguageName", defaultLangName)
                    apply()
                }

                sharedPreference = this.requireContext()
                    .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                sharedPreference.edit().apply {
                    putString("defLanguageTitle", defaultLangTitle)
                    apply()
                }

            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return defaultLangName
    }

}
