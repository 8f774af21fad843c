/*
 * The pages reply as a list of id and title pairs.
 */
package app.lmalearnmalaylanguage.android.network.response

class GetAllPagesResponseList : ArrayList<GetAllPagesResponseListItem>()

data class GetAllPagesResponseListItem(val id: Int, val title: String)
