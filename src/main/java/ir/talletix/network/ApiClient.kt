/*
 * Builds the ApiService through Retrofit with Gson conversion, over an OkHttp client whose
 * GeneralHeadersInterceptor, given the CityRepository, sees every request.
 */
package ir.talletix.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.CityRepository

/** Builds the Retrofit service: Gson answers, the general headers on every request. */
object ApiClient {
    const val BASE_URL = "https://api.radio.example/"

    /**
     * Each call makes a new OkHttp client and service. Retrofit rejects a baseUrl that doesn't end
     * in "/".
     */
    fun create(dataSource: CityRepository, baseUrl: String = BASE_URL): ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(GeneralHeadersInterceptor(dataSource)).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}
