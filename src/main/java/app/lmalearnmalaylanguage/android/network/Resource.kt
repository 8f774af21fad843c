/*
 * Outcome of a remote call: Success holds the reply, and Failure, typed with Nothing, fits any
 * Resource and defaults its message to empty.
 */
package app.lmalearnmalaylanguage.android.network

import app.lmalearnmalaylanguage.android.network.response.ErrorBody

sealed class Resource<out T> {
    data class Success<out T>(val value: T) : Resource<T>()

    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ErrorBody?,
        val message: String = ""
    ) : Resource<Nothing>()
}
