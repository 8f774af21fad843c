/*
 * Hosts screens in the auth container; addFragment puts each one on top and on the back stack, so
 * back removes the newest.
 */
package app.lmalearnmalaylanguage.android.ui.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.lmalearnmalaylanguage.android.R

class AuthActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
    }

    fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(R.id.authContainer, fragment).addToBackStack(null).commit()
    }
}
