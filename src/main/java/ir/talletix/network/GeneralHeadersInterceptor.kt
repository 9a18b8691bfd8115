package ir.talletix.network

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import unnamed.CityRepository

/** Adds the app run count, registration id and app version to every request. */
class GeneralHeadersInterceptor(private val dataSource: CityRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val (count, id) = runBlocking { appRunCount(dataSource) to regId(dataSource) }
        return chain.proceed(
            chain.request().newBuilder()
                .header("AppRunCount", count.toString())
                .header("regid", id)
                .header("ve", VERSION)
                .build()
        )
    }

    companion object {
        const val VERSION = "4092"
    }
}
