/*
 * Creates view models for BaseFragment by matching the requested class and casting its single
 * repository to the concrete type that view model's constructor takes. The repository's runtime
 * type must fit; for example, LoginViewModel needs a LoginRepository, or the cast throws
 * ClassCastException. A class that matches no branch throws IllegalArgumentException.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.lmalearnmalaylanguage.android.repository.LoginRepository
import app.lmalearnmalaylanguage.android.repository.MyOrdersRepository
import app.lmalearnmalaylanguage.android.repository.ProfileRepository
import app.lmalearnmalaylanguage.android.repository.Repository
import app.lmalearnmalaylanguage.android.repository.SplashRepository
import app.lmalearnmalaylanguage.android.viewmodel.BookmarkViewModel
import app.lmalearnmalaylanguage.android.viewmodel.CartViewModel
import app.lmalearnmalaylanguage.android.viewmodel.LoginViewModel
import app.lmalearnmalaylanguage.android.viewmodel.MyOrdersViewModel
import app.lmalearnmalaylanguage.android.viewmodel.ProductDetailsViewModel
import app.lmalearnmalaylanguage.android.viewmodel.ProfileViewModel
import app.lmalearnmalaylanguage.android.viewmodel.ReviewsViewModel
import app.lmalearnmalaylanguage.android.viewmodel.SplashViewModel
import viewmodel.PagingViewModel

class ViewModelFactory constructor(
    private val repository: Repository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {


        // isAssignableFrom is true when the listed class is modelClass or one of its subclasses,
        // so branch order matters: asking for a common supertype such as ViewModel itself matches
        // the SplashViewModel branch first.
        return when {
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> {
                SplashViewModel(repository as SplashRepository) as T
            }
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                LoginViewModel(repository as LoginRepository) as T
            }

            modelClass.isAssignableFrom(ProductDetailsViewModel::class.java) -> {
                   throw ClassCastException()
            }

            modelClass.isAssignableFrom(ReviewsViewModel::class.java) -> {
                throw ClassCastException()
            }
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> {
                ProfileViewModel(repository as ProfileRepository) as T
            }

            modelClass.isAssignableFrom(CartViewModel::class.java) -> {
               throw ClassCastException()
            }
            modelClass.isAssignableFrom(BookmarkViewModel::class.java) -> {
                throw ClassCastException()
            }
            modelClass.isAssignableFrom(MyOrdersViewModel::class.java) -> {
                MyOrdersViewModel(repository as MyOrdersRepository) as T
            }
            modelClass.isAssignableFrom(PagingViewModel::class.java) -> {
                // PagingViewModel is built from the same SplashRepository type as SplashViewModel,
                // so its fragment must supply a SplashRepository.
                PagingViewModel(repository as SplashRepository) as T
            }
            else ->
                throw IllegalArgumentException("------ViewModel Class not found!")
        }
    }
}
