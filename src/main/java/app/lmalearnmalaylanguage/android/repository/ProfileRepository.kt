/*
 * Profile repository that adds nothing to the Repository base class.
 */
package app.lmalearnmalaylanguage.android.repository

class ProfileRepository : Repository()
