/*
 * Shows the contact email from the saved settings under a contact title. It shows the no_contact
 * text instead when no settings were saved or they carry no email. setupView reads only what
 * APIData stored and makes no network call.
 */
package ui

import app.lmalearnmalaylanguage.android.R
import app.lmalearnmalaylanguage.android.network.APIData
import app.lmalearnmalaylanguage.android.repository.SplashRepository
import app.lmalearnmalaylanguage.android.viewmodel.SplashViewModel

class ContactFragment : ScreenFragment<SplashViewModel, SplashRepository>() {

    override fun getViewModel() = SplashViewModel::class.java

    override fun getFragmentRepository() = SplashRepository(remoteDataSource.buildApi())

    override fun setupView() {
        setUpTitleBar(getString(R.string.menu_contact))
        binding.bodyText.text = APIData.getInstance().getSettingsData(requireContext())?.contact_email
            ?: getString(R.string.no_contact)
    }
}
