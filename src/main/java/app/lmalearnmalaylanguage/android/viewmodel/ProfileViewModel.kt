/*
 * Keeps a ProfileRepository privately and declares no members that use it.
 */
package app.lmalearnmalaylanguage.android.viewmodel

import androidx.lifecycle.ViewModel
import app.lmalearnmalaylanguage.android.repository.ProfileRepository

class ProfileViewModel(private val repository: ProfileRepository) : ViewModel()
