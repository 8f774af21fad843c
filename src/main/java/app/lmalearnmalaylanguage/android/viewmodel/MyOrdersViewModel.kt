/*
 * Passes purchase queries straight to MyOrdersRepository; each call queries again and nothing is
 * cached.
 */
package app.lmalearnmalaylanguage.android.viewmodel

import androidx.lifecycle.ViewModel
import app.lmalearnmalaylanguage.android.repository.MyOrdersRepository

class MyOrdersViewModel(private val repository: MyOrdersRepository) : ViewModel() {

    fun getPurchases() = repository.getPurchases()
}
