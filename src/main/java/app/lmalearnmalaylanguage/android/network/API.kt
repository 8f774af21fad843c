/*
 * Argument keys: FROM_BOTTOM marks a fragment opened as a home tab, and POST_TITLE carries a
 * screen title.
 */
package app.lmalearnmalaylanguage.android.network

object API {
    val FROM_BOTTOM = "from_bottom"
    val POST_TITLE = "post_title"
}
