/*
 * Builds ApiService on one OkHttp client shared by all instances. Its interceptor adds a bearer
 * token from the preferences whenever the user is marked logged in.
 */
package app.lmalearnmalaylanguage.android.network

import app.lmalearnmalaylanguage.android.MainApplication
import app.lmalearnmalaylanguage.android.utils.AppConfig
import app.lmalearnmalaylanguage.android.utils.SharedPrefs
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RemoteDataSource {

    /**
     * Reads AppConfig.baseUrl at build time, so a later change affects only services built
     * afterwards.
     */
    fun buildApi(): ApiService = Retrofit.Builder()
        .baseUrl(AppConfig.baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    /**
     * Acts on the shared client, so every service built here loses its pooled connections.
     */
    fun evictConnections() = client.connectionPool().evictAll()

    companion object {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val context = MainApplication.appContext
            val request = if (SharedPrefs.isLoggedIn(context)) {
                chain.request().newBuilder()
                    .header("Authorization", "Bearer " + SharedPrefs.getString(context, "login_data"))
                    .build()
            } else chain.request()
            chain.proceed(request)
        }.build()
    }
}
