/*
 * Reads and writes one private preferences file; writes use apply, so they land in memory at once
 * and on disk later.
 */
package app.lmalearnmalaylanguage.android.utils

import android.content.Context

object SharedPrefs {
    private fun prefs(context: Context) = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    fun isLoggedIn(context: Context) = prefs(context).getBoolean("isLoggedIn", false)

    /**
     * Null when the key was never stored.
     */
    fun getString(context: Context, key: String) = prefs(context).getString(key, null)

    fun putString(context: Context, key: String, value: String) = prefs(context).edit().putString(key, value).apply()

    fun remove(context: Context, key: String) = prefs(context).edit().remove(key).apply()
}
