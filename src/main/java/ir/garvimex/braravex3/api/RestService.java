/*
 * Declares three GET calls, each to the same api/ path relative to the base URL passed to
 * RestClient and each returning a Gson-parsed PlayItem. They differ only in the query parameters
 * they send.
 */
package ir.garvimex.braravex3.api;

import ir.garvimex.braravex3.model.PlayItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RestService {

    @GET("api/")
    Call<PlayItem> getVideoItem(@Query("VALID") String valid,
                                @Query("chid") String chid,
                                @Query("ti") String title,
                                @Query("date") String date);

    /**
     * Retrofit leaves out any query parameter whose argument is null, so callers can omit keys by
     * passing null.
     */
    @GET("api/")
    Call<PlayItem> getPlayItem(@Query("g") String guid,
                               @Query("t") String type,
                               @Query("w") String width,
                               @Query("ch") String channelId,
                               @Query("ti") String t,
                               @Query("d") String d,
                               @Query("e") String e,
                               @Query("m") String m,
                               @Query("n") String n);


    /**
     * Java parameter names do not always match their query keys: url is sent as vid, bitRateId as
     * attid and durationId as d. The server receives the query key.
     */
    @GET("api/")
    Call<PlayItem> getDownloadItem(@Query("vid") String url,
                                   @Query("g") String guid,
                                   @Query("t") String type,
                                   @Query("w") String width,
                                   @Query("q") String quality,
                                   @Query("attid") String bitRateId,
                                   @Query("ti") String title,
                                   @Query("ch") String channelId,
                                   @Query("d") String durationId);
}
