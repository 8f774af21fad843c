/*
 * Error screen with a refresh button. Button taps and connectivity changes go to RefreshHandler. A
 * settings reply is saved, then either opens home under MainActivity or closes this screen
 * elsewhere, and a failure shows its message. shouldRefresh lets a fetch be requested on the next
 * resume.
 */
package ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.lmalearnmalaylanguage.android.MainActivity
import app.lmalearnmalaylanguage.android.R
import app.lmalearnmalaylanguage.android.network.APIData
import app.lmalearnmalaylanguage.android.network.Resource
import app.lmalearnmalaylanguage.android.repository.SplashRepository
import app.lmalearnmalaylanguage.android.viewmodel.SplashViewModel

/** Shown when the site can't be reached; loads the settings again, then goes on or closes. */
class RefreshableFragment : ScreenFragment<SplashViewModel, SplashRepository>() {

    @JvmField
    var shouldRefresh = false

    override fun getViewModel() = SplashViewModel::class.java

    override fun getFragmentRepository() = SplashRepository(remoteDataSource.buildApi())

    override fun setupView() {
        setUpTitleBar(getString(R.string.app_name))
        binding.bodyText.setText(R.string.load_failed)
        val button = Button(requireContext())
        button.setText(R.string.refresh)
        button.setOnClickListener { RefreshHandler(this, 2).invoke(null) }
        binding.content.addView(button)
        // Observed with the fragment as owner; the handler's kind is 0 while resumed and 1
        // otherwise.
        networkManager.observe(this) { RefreshHandler(this, if (isResumed) 0 else 1).invoke(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so a reply that comes after the view is gone is not
        // delivered.
        viewModel.settings.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // openHome returns Unit, so closeFragment runs only when the host is not
                    // MainActivity, as under HomeActivity.
                    APIData.getInstance().saveSettingsData(requireContext(), it.value)
                    (activity as? MainActivity)?.openHome() ?: closeFragment()
                }
                is Resource.Failure -> binding.bodyText.text = it.message.ifEmpty { getString(R.string.load_failed) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefresh) {
            shouldRefresh = false
            // Posted: an answer that comes at once closes this screen, which can't be done inside the resume.
            requireView().post { onRefreshButtonClick() }
        }
    }

    fun onRefreshButtonClick() {
        viewModel.getSettings()
    }
}
