/*
 * Gives BaseFragment subclasses the shared FragmentScreenBinding layout, inflated without
 * attaching it to the container, and a title bar that shows the given title and sends back-button
 * taps to handleTitleBarButton with the BACK type.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import app.base.BaseFragment
import app.lmalearnmalaylanguage.android.databinding.FragmentScreenBinding
import app.lmalearnmalaylanguage.android.network.API
import app.lmalearnmalaylanguage.android.repository.Repository
import com.appmysite.baselibrary.titlebar.AMSTitleBar

abstract class ScreenFragment<VM : ViewModel, R : Repository> : BaseFragment<VM, FragmentScreenBinding, R>() {

    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentScreenBinding.inflate(inflater, container, false)

    /** A tab of the bottom navigation shows no back button. */
    fun setUpTitleBar(title: String) {
        binding.titleText.text = title
        // Null arguments or a missing FROM_BOTTOM key both give false, so the button stays
        // visible.
        binding.backButton.visibility = if (arguments?.getBoolean(API.FROM_BOTTOM) == true) View.GONE else View.VISIBLE
        binding.backButton.setOnClickListener { handleTitleBarButton(AMSTitleBar.LeftButtonType.BACK, this) }
    }
}
