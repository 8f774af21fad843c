/*
 * Retrofit endpoints, each a suspend call resolved against AppConfig.baseUrl, with replies
 * converted by Gson into the response types.
 */
package app.lmalearnmalaylanguage.android.network

import app.lmalearnmalaylanguage.android.network.response.GetAllPagesResponseList
import app.lmalearnmalaylanguage.android.network.response.SettingsData
import com.appmysite.baselibrary.lists.AMSTagListValue
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {

    @GET("settings")
    suspend fun getSettings(): SettingsData

    @GET("pages")
    suspend fun getPages(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("order") order: String,
        @Query("tags") tag: Int? = null
    ): GetAllPagesResponseList

    @GET("tags")
    suspend fun getTags(@Query("page") page: Int, @Query("per_page") perPage: Int): List<AMSTagListValue>
}
