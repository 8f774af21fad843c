/*
 * Process-wide values; RemoteDataSource reads baseUrl each time it builds a service.
 */
package app.lmalearnmalaylanguage.android.utils

import com.appmysite.baselibrary.model.AMSColorModel

object AppConfig {
    var baseUrl = "http://localhost:8080/"
    var colorModel: AMSColorModel? = null
    var isTablet = false
}
