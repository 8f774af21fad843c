/*
 * A single process-wide LiveData of Long values that any code can set or observe.
 */
package app.lmalearnmalaylanguage.android.utils

import androidx.lifecycle.MutableLiveData

object SessionManager {
    val sessionExpiredEvent = MutableLiveData<Long>()
}
