/*
 * Sends every back press to the given fragment's handleBackPress, enabled from construction.
 */
package app.base

import androidx.activity.OnBackPressedCallback

class BackPressCallback(private val fragment: BaseFragment<*, *, *>) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() = fragment.handleBackPress()
}
