/*
 * Wraps a suspending network call in a Resource. HTTP errors become failures that carry the status
 * code, the parsed error body and a chosen message, and a 401 also clears the stored login.
 * Callers always receive either Success with the call's value or Failure, unless the call is
 * cancelled.
 */
package app.base

import android.util.Log
import app.lmalearnmalaylanguage.android.MainApplication
import app.lmalearnmalaylanguage.android.network.Resource
import app.lmalearnmalaylanguage.android.network.response.ErrorBody
import app.lmalearnmalaylanguage.android.utils.SessionManager
import app.lmalearnmalaylanguage.android.utils.SharedPrefs
import com.google.gson.Gson
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Rethrows cancellation; every other Throwable becomes Resource.Failure. The first Failure
 * argument is true only for SocketTimeoutException.
 */
suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> {
    try {
        return Resource.Success(apiCall.invoke())
    } catch (cancellation: CancellationException) {
        // Rethrown so coroutine cancellation still stops the caller instead of being reported as a
        // failed request.
        throw cancellation
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        return when (throwable) {
            is HttpException -> {
                if (throwable.code() == 401) {
                    // Session expired: clear the stored login and notify observers
                    val context = MainApplication.appContext
                    // The stored login is cleared and the expiry event is posted only when
                    // SharedPrefs reports a logged-in user.
                    if (SharedPrefs.isLoggedIn(context)) {
                        SharedPrefs.remove(context, "isLoggedIn")
                        SharedPrefs.remove(context, "login_data")
                        SharedPrefs.remove(context, "user_profile_data")
                        // Posting the current time gives each expiry event a distinct value for
                        // observers.
                        SessionManager.sessionExpiredEvent.postValue(System.currentTimeMillis())
                    }
                }
                try {
                    // The error body is read as JSON into ErrorBody; a body that cannot be parsed
                    // goes to the outer catch and yields a Failure with no code.
                    val errorBody =
                        Gson().fromJson(throwable.response()?.errorBody()?.charStream(), ErrorBody::class.java)

                    /**
                     * Prefer the first entry of 'errors' for the message, otherwise use 'message'
                     */
                    try {
                        // The message comes first from errors[0].message, if that is non-empty,
                        // and otherwise from message. For example, errors = [{"message": "Invalid
                        // token"}] gives "Invalid token"; with no errors and message "Bad
                        // request", the result is "Bad request".
                        if (errorBody?.errors?.get(0)?.message.isNullOrEmpty()) {
                            if (errorBody.message.isNotEmpty()) {
                                Resource.Failure(
                                    false,
                                    throwable.code(), errorBody, errorBody.message
                                )
                            } else {
                                Resource.Failure(false, throwable.code(), errorBody)
                            }

                        } else {
                            Resource.Failure(
                                false,
                                throwable.code(), errorBody, errorBody.errors?.get(0)?.message ?: ""
                            )
                        }
                    } catch (e: Exception) {
                        // Reached, for example, when errors is an empty list, because get(0)
                        // throws; the failure keeps the code and body but has no message.
                        Resource.Failure(false, throwable.code(), errorBody)
                    }
                } catch (ex: Exception) {
                    Log.e("----->", throwable.toString())
                    Resource.Failure(false, null, null)
                }
            }
            is SocketTimeoutException -> {
                Resource.Failure(true, null, null)
            }
            else -> {
                Log.e("------->", throwable.toString())
                Resource.Failure(false, null, null)
            }
        }
    }
}
