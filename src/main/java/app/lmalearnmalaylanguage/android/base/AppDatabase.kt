/*
 * Holds one shared instance, built when the companion loads; getDatabase ignores its context and
 * always returns it.
 */
package app.lmalearnmalaylanguage.android.base

import android.content.Context

/** Nothing is kept in it yet. */
class AppDatabase private constructor() {

    companion object {
        private val instance = AppDatabase()

        fun getDatabase(context: Context): AppDatabase = instance
    }
}
