/*
 * Login repository with no members beyond the shared Repository base.
 */
package app.lmalearnmalaylanguage.android.repository

class LoginRepository : Repository()
