/*
 * Serialises SettingsData to JSON with Gson under the "settings_data" key, and parses it back on
 * each read.
 */
package app.lmalearnmalaylanguage.android.network

import android.content.Context
import app.lmalearnmalaylanguage.android.network.response.SettingsData
import app.lmalearnmalaylanguage.android.utils.SharedPrefs
import com.google.gson.Gson

/** The site's settings, kept in the shared preferences between runs. */
class APIData private constructor() {

    /**
     * Gson matches these names with the sorting value in the settings reply.
     */
    enum class SORTING { ASC, DESC, FEATURE }

    fun saveSettingsData(context: Context, settings: SettingsData) {
        SharedPrefs.putString(context, "settings_data", Gson().toJson(settings))
    }

    /**
     * Null until saveSettingsData has stored something; each call parses again and returns a new
     * object.
     */
    fun getSettingsData(context: Context): SettingsData? =
        SharedPrefs.getString(context, "settings_data")?.let { Gson().fromJson(it, SettingsData::class.java) }

    companion object {
        private val instance = APIData()

        fun getInstance() = instance
    }
}
