package ir.talletix.network

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import unnamed.CityRepository

/**
 * Adds the app run count, registration id and app version to every request, as query parameters under
 * the names the Java generation sends them (mvvm/network/MainAPIInterface), which is how the server reads them.
 */
class GeneralHeadersInterceptor(private val dataSource: CityRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val (count, id) = runBlocking { appRunCount(dataSource) to regId(dataSource) }
        return chain.proceed(
            chain.request().let { request ->
                request.newBuilder().url(
                    request.url.newBuilder()
                        .addQueryParameter("AppRunCount", count.toString())
                        .addQueryParameter("regid", id)
                        .addQueryParameter("ve", VERSION)
                        .build()
                ).build()
            }
        )
    }

    companion object {
        const val VERSION = "4092"
    }
}
