/*
 * Writes debug messages under one log tag; the message defaults to empty.
 */
package app.lmalearnmalaylanguage.android.utils

import android.util.Log

object AppLogger {
    const val TAG = "AppLogger"

    @JvmStatic
    fun log(msg: String = "") {
        Log.d(TAG, msg)
    }
}
