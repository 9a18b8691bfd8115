/*
 * Builds a RestService for whatever base URL the caller passes. Each call creates a new OkHttp
 * client and Retrofit instance, and only the latest service is kept in mApiService. The client has
 * 20-second read and connect timeouts, full body logging, and the same URL-extending interceptor
 * as AppClient.
 */
package ir.garvimex.braravex3.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

    private RestService mApiService;

    public RestService getApiService(String baseUrl) {

        // Retrofit rejects a base URL that does not end in '/', so one is added here. An empty
        // string throws instead, because charAt(-1) is out of range.
        if(baseUrl.charAt(baseUrl.length() - 1) != '/')
            baseUrl += "/";

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS);

        httpClient.addInterceptor(httpLoggingInterceptor);
        httpClient.addNetworkInterceptor(new AuthenticateRequestInterceptor());

        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(httpClient.build()).
                addConverterFactory(GsonConverterFactory.create()).build();

        mApiService = retrofit.create(RestService.class);

        return mApiService;
    }
}
