/*
 * Fetches the site's settings and publishes the Resource through settings. Each getSettings call
 * starts a new fetch in viewModelScope, which runs on the main thread and is cancelled when the
 * view model is cleared.
 */
package app.lmalearnmalaylanguage.android.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lmalearnmalaylanguage.android.network.Resource
import app.lmalearnmalaylanguage.android.network.response.SettingsData
import app.lmalearnmalaylanguage.android.repository.SplashRepository
import kotlinx.coroutines.launch

class SplashViewModel(private val repository: SplashRepository) : ViewModel() {

    val settings = MutableLiveData<Resource<SettingsData>>()

    fun getSettings() = viewModelScope.launch { settings.value = repository.getSettings() }
}
