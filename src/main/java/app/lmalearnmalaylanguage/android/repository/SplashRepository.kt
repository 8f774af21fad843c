/*
 * Fetches the settings through safeApiCall, which yields the Resource that SplashViewModel
 * publishes.
 */
package app.lmalearnmalaylanguage.android.repository

import app.base.safeApiCall
import app.lmalearnmalaylanguage.android.network.ApiService

class SplashRepository(val api: ApiService) : Repository() {

    suspend fun getSettings() = safeApiCall { api.getSettings() }
}
