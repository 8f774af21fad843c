/*
 * Settings reply read by Gson, whose field names match the JSON keys; every field is nullable, so
 * readers fall back when one is missing.
 */
package app.lmalearnmalaylanguage.android.network.response

import app.lmalearnmalaylanguage.android.network.APIData
import com.appmysite.baselibrary.lists.AMSTagListValue

data class SettingsData(
    val general1: General1?,
    val pages_sorting: APIData.SORTING?,
    val home_section_tags: List<AMSTagListValue>?,
    val contact_email: String?
) {
    data class General1(val app_name: String?, val default_language: String?)
}
