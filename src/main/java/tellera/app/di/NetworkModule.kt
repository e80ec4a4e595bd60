package tellera.app.di

import android.app.ActivityThread
import android.content.pm.PackageManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import tellera.app.data.api.ApiError
import tellera.app.data.api.AuthAuthenticator
import tellera.app.data.api.AuthInterceptor
import tellera.app.data.api.RefreshReq
import tellera.app.data.api.RefreshRes
import tellera.app.data.api.TelleraApi
import tellera.app.data.api.TokenManager
import tellera.app.data.api.TokenRefresher
import tellera.app.data.api.telleraJson

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /** Name of both the system property and the manifest meta-data that hold the server address. */
    private const val BASE_URL = "tellera.api.url"

    private val JSON = "application/json".toMediaType()

    /**
     * Throws every non-2xx answer as ApiError. Installed as an application interceptor, it sees the
     * answer only after AuthAuthenticator's refresh and retry.
     */
    private val apiErrors = Interceptor { chain ->
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) return@Interceptor response
        val code = response.code
        val body = response.body?.string()
        throw ApiError.fromBody(body, code)!!
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(tokens: TokenManager): OkHttpClient {
        val plain = OkHttpClient.Builder().addInterceptor(apiErrors).build()
        val refresher = HttpTokenRefresher(plain, "${baseUrl()}auth/refresh")
        return plain.newBuilder()
            .addInterceptor(AuthInterceptor(tokens))
            .authenticator(AuthAuthenticator(tokens, refresher))
            .build()
    }

    @Provides
    @Singleton
    fun provideTelleraApi(client: OkHttpClient): TelleraApi = Retrofit.Builder()
        .baseUrl(baseUrl())
        .client(client)
        .addConverterFactory(telleraJson.asConverterFactory(JSON))
        .build()
        .create(TelleraApi::class.java)

    /**
     * The system property when set, else the application's meta-data default. The module methods
     * take no Context, so the application is the process's current one.
     */
    private fun baseUrl(): String = System.getProperty(BASE_URL)
        ?: ActivityThread.currentApplication().let { app ->
            app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                .metaData.getString(BASE_URL)!!
        }

    /**
     * A blocking refresh through a client without the authenticator, so a refused refresh can't
     * recurse. execute() runs on the caller's thread and takes no dispatcher slot.
     */
    private class HttpTokenRefresher(
        private val client: OkHttpClient,
        private val url: String,
    ) : TokenRefresher {
        override fun refresh(refreshToken: String): RefreshRes {
            val body = telleraJson.encodeToString(RefreshReq.serializer(), RefreshReq(refreshToken))
                .toRequestBody(JSON)
            val request = Request.Builder().url(url).post(body).build()
            client.newCall(request).execute().use { response ->
                return telleraJson.decodeFromString(RefreshRes.serializer(), response.body!!.string())
            }
        }
    }
}
