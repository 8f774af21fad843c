/*
 * Four view models with no constructor arguments, state or methods.
 */
package app.lmalearnmalaylanguage.android.viewmodel

import androidx.lifecycle.ViewModel

// ViewModelFactory refuses these: the app has no shop.
class ProductDetailsViewModel : ViewModel()

class ReviewsViewModel : ViewModel()

class CartViewModel : ViewModel()

class BookmarkViewModel : ViewModel()
