/*
 * Builds one Retrofit AppService for the fixed API base URL and returns that same instance on
 * every call. Requests go through OkHttp with a 20-second connect timeout and a logger that
 * records full bodies. AuthenticateRequestInterceptor runs as a network interceptor and adds the
 * stored id and run count to each URL. Responses are parsed from JSON with Gson.
 */
package ir.garvimex.braravex3.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppClient {

    private static final String API_BASE_URL = "http://app.example/appversion96/";

    private AppService mApiService;

    public AppClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS);

        httpClient.addInterceptor(httpLoggingInterceptor);

        httpClient.addNetworkInterceptor(new AuthenticateRequestInterceptor());

        Retrofit retrofit = new Retrofit.Builder().baseUrl(API_BASE_URL).client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create()).build();

        mApiService = retrofit.create(AppService.class);
    }

    public AppService getApiService() {
        return mApiService;
    }
}
