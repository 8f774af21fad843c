/*
 * Takes its title from the arguments and nests a PageListComposeFragment in its content, passing
 * on the pages it was given.
 */
package ui

import androidx.core.os.bundleOf
import app.lmalearnmalaylanguage.android.R
import app.lmalearnmalaylanguage.android.network.API
import app.lmalearnmalaylanguage.android.network.response.GetAllPagesResponseList
import app.lmalearnmalaylanguage.android.repository.SplashRepository
import app.lmalearnmalaylanguage.android.viewmodel.SplashViewModel

/** A post's title over its section: the pages given, or else all pages. */
class PostDetailFragment : ScreenFragment<SplashViewModel, SplashRepository>() {

    /**
     * Not saved in the arguments, so it is null after the system recreates the fragment.
     */
    var pages: GetAllPagesResponseList? = null

    override fun getViewModel() = SplashViewModel::class.java

    override fun getFragmentRepository() = SplashRepository(remoteDataSource.buildApi())

    override fun setupView() {
        // The title is empty when no arguments or no title were given.
        setUpTitleBar(arguments?.getString(API.POST_TITLE) ?: "")
        // The check stops a second list being added when a restored child is already there.
        if (childFragmentManager.findFragmentById(R.id.content) == null) {
            val pageList = PageListComposeFragment()
            pageList.pages = pages
            childFragmentManager.beginTransaction().add(R.id.content, pageList).commit()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String, pages: GetAllPagesResponseList?) = PostDetailFragment().also {
            it.arguments = bundleOf(API.FROM_BOTTOM to false, API.POST_TITLE to title)
            it.pages = pages
        }
    }
}
