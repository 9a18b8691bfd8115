/*
 * Builds the Retrofit service for MainAPIInterface. It sets up an OkHttp client with a disk cache
 * in the Application's cache directory and fixed timeouts, plus a lenient Gson that reads Date
 * fields through DateTypeAdapter.
 */
package app.di;

import android.app.Application;

import com.google.gson.internal.bind.DateTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import mvvm.network.MainAPIInterface;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    public final Application application;

    public NetworkModule(Application application) {
        this.application = application;
    }


    @Singleton
    public MainAPIInterface provideMainApi() {

        // The response cache is limited to 10485760 bytes, which is 10 × 1024 × 1024.
        Cache cache = new Cache(application.getCacheDir(), 10485760);
        // Connect, read and write each time out after 15 seconds, and the protocols are listed in
        // order of preference.
        OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).cache(cache).protocols(Arrays.asList(Protocol.HTTP_2, Protocol.SPDY_3, Protocol.HTTP_1_1)).build();

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://app.service.example/").addConverterFactory(GsonConverterFactory.create(gson)).client(httpClient).build();

        // Each call builds a new cache, client and Retrofit; a single shared service comes from
        // the DoubleCheck wrapper in AppComponentImpl.
        return retrofit.create(MainAPIInterface.class);
    }
}
