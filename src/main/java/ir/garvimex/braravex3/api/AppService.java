/*
 * Declares the calls made against the base URL that AppClient sets. Two init requests and a
 * message fetch return Gson-parsed models, and a contact post returns the raw body. Every argument
 * goes into the query string, even for the POST, and each GET carries a ver value.
 */
package ir.garvimex.braravex3.api;

import ir.garvimex.braravex3.model.Init;
import ir.garvimex.braravex3.model.Message;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppService {

    @GET("init/")
    Call<Init> getInit(@Query("f") String mIMEI, @Query("ver") String mVer);

    @GET("initstation/")
    Call<Init> getBase(@Query("s") String mStations, @Query("ver") String mVer);

    @GET("messages/")
    Call<Message> getMessages(@Query("lastMessageId") int lastMessageId,
                              @Query("stationIdList") String stationIdList,
                              @Query("ver") String mVer);

    @POST("contactus/")
    Call<ResponseBody> sendComment(@Query("un") String name,
                                   @Query("ue") String email,
                                   @Query("mo") String message,
                                   @Query("tx") String city);
}
