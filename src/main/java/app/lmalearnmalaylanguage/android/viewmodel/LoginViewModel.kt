/*
 * Holds a LoginRepository and exposes no members of its own.
 */
package app.lmalearnmalaylanguage.android.viewmodel

import androidx.lifecycle.ViewModel
import app.lmalearnmalaylanguage.android.repository.LoginRepository

class LoginViewModel(private val repository: LoginRepository) : ViewModel()
