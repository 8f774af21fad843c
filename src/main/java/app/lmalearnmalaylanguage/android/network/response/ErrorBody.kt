/*
 * Error reply shape: a message plus an optional list of per-item messages.
 */
package app.lmalearnmalaylanguage.android.network.response

data class ErrorBody(val message: String, val errors: List<Error>?) {
    data class Error(val message: String?)
}
