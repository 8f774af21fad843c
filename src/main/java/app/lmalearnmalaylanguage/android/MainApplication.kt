/*
 * Keeps the application context for code that has none of its own, such as the request
 * interceptor.
 */
package app.lmalearnmalaylanguage.android

import android.app.Application
import android.content.Context

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }

    companion object {
        lateinit var appContext: Context
    }
}
