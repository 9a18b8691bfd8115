/*
 * Declares the Retrofit service that describes every backend request the app makes. At runtime
 * Retrofit generates an implementation from these annotations. Each method takes the full request
 * address as its url argument and adds its other arguments as query keys. It returns a Call that
 * the caller must execute or enqueue, and the converter turns the body into the named model. Every
 * method sends a ve value and a run count, all but the two request-token methods also send regid,
 * and only sendFile and sendPlaySecondParams are POSTs.
 */
package mvvm.network;

import database.model.ProgramFollow_Save;

import java.util.List;

import okhttp3.MultipartBody;

import restOptions.restModel.AvatarResponseModel;
import restOptions.restModel.CommentResponseModel;
import restOptions.restModel.ContactUsResponseModel;
import restOptions.restModel.CountryResponseModel;
import restOptions.restModel.CurrentProgramResponseModel;
import restOptions.restModel.EPGMainModel;
import restOptions.restModel.FavoritesResponseModel;
import restOptions.restModel.FollowResponseModel;
import restOptions.restModel.MBaseDetailsModel;
import restOptions.restModel.MBaseModels;
import restOptions.restModel.MainPageModels;
import restOptions.restModel.MessageResponseModel;
import restOptions.restModel.PlaySecondRequest;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.ProgramDetailModel;
import restOptions.restModel.ProgramModel;
import restOptions.restModel.ProgramStaffObject;
import restOptions.restModel.ProgramWallObject;
import restOptions.restModel.QuestionDetailsResponseModel;
import ir.talletix.network.model.QuestionModel;
import restOptions.restModel.RadioModels;
import restOptions.restModel.SendFileResponseModel;
import restOptions.restModel.SimpleResponseModel;
import restOptions.restModel.TimeArchiveListModel;
import restOptions.restModel.TimeArchiveModel;
import restOptions.restModel.VoteResponseModels;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * No state is kept here, so the methods can be called in any order. Several names are overloaded,
 * and Java picks the variant by the number and types of the arguments, not by which keys the
 * server expects.
 */
public interface MainAPIInterface {
    @GET
    Call<MainPageModels> getMainPageItems(@Url String url, @Query("Gt") String Gt, @Query("tpb") long tpb, @Query("AppRunCount") int appRunCount, @Query("regid") String regid,
                                          @Query("ve") int ve);


    /**
     * This overload has seven arguments instead of six and adds ref ahead of Gt. Retrofit drops a
     * String query whose value is null, so passing null for r sends the same request as the
     * six-argument form.
     */
    @GET
    Call<MainPageModels> getMainPageItems(@Url String url, @Query("ref") String r, @Query("Gt") String Gt,
                                          @Query("tpb") long tpb, @Query("AppRunCount") int appRunCount,
                                          @Query("regid") String regid, @Query("ve") int ve);

    /**
     * The request carries only the shared keys, so any selection of items has to be encoded in url
     * itself.
     */
    @GET
    Call<MBaseModels> getMBaseItems(@Url String url, @Query("AppRunCount") int appRunCount, @Query("regid") String regid,
                                    @Query("ve") int ve);

    /**
     * pn is an int, so it is always sent; the shared int keys are likewise never omitted, unlike
     * null String keys.
     */
    @GET
    Call<MBaseDetailsModel> getBaseDetailItems(@Url String url, @Query("pn") int pn, @Query("AppRunCount") int appRunCount, @Query("regid") String regid,
                                               @Query("ve") int ve);

    /**
     * getDetailItem and getplayerFeature take the same arguments and return the same type. The
     * only difference is the Content-Type header that the next method adds.
     */
    @GET
    Call<PlayerModelNew> getDetailItem(@Url String url, @Query("AppRunCount") int appRunCount, @Query("regid") String regid,
                                       @Query("ve") int ve);

    /**
     * The fixed header is attached even though a GET sends no body, so it only tells the server
     * what format is expected.
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET
    Call<PlayerModelNew> getplayerFeature(@Url String url, @Query("AppRunCount") int appRunCount, @Query("regid") String regid,
                                          @Query("ve") int ve);

    /**
     * The shared keys appear in the same order as in the other reads, which keeps the generated
     * query strings consistent across endpoints.
     */
    @GET
    Call<CurrentProgramResponseModel> getCurrentProgram(@Url String url, @Query("AppRunCount") int appRunCount, @Query("regid") String regid,
                                                        @Query("ve") int ve);

    /**
     * The whole body is read into a single EPGMainModel, so the response must be one object, not a
     * list.
     */
    @GET
    Call<EPGMainModel> getEpgList(@Url String url, @Query("AppRunCount") int appRunCount, @Query("regid") String regid,
                                  @Query("ve") int ve);

    /**
     * The body is read as a List, so the server's top-level value must be an array for the
     * converter to build it.
     */
    @GET
    Call<List<ProgramModel>> getProgramList(@Url String url, @Query("AppRunCount") int appRunCount, @Query("regid") String regid,
                                            @Query("ve") int ve);

    /**
     * srt is an int, so a sort value is always present in the query; there is no way to leave it
     * out.
     */
    @GET
    Call<RadioModels> getRadioList(@Url String url, @Query("srt") int srt, @Query("AppRunCount") int appRunCount,
                                   @Query("regid") String regid, @Query("ve") int ve);

    /*change Follow Status*/
    @GET
    Call<FollowResponseModel> setFollow(@Url String url, @Query("st") String st, @Query("AppRunCount") int appRunCount,
                                        @Query("regid") String regid, @Query("ve") int ve);

    /**
     * The Java name followStatus is sent under the key m, because only the annotation string
     * decides the key name. The body is converted straight into ProgramFollow_Save from the
     * database package, so that class's fields must match the response.
     */
    @GET
    Call<ProgramFollow_Save> getProgramHome(@Url String url, @Query("m") String followStatus, @Query("AppRunCount") int appRunCount,
                                            @Query("regid") String regid, @Query("ve") int ve);

    /*Avatars*/
    @GET
    Call<List<AvatarResponseModel>> getAvatars(@Url String url, @Query("r") String r, @Query("appruncount") int appRunCount,
                                               @Query("regid") String regid, @Query("ve") int ve);

    /**
     * The run count here is sent as lowercase appruncount, unlike the AppRunCount key used by the
     * program endpoints. Keeping each spelling exactly as written controls what the server
     * receives.
     */
    @GET
    Call<List<CountryResponseModel>> getCountryCode(@Url String url, @Query("r") String r, @Query("appruncount") int appRunCount,
                                                    @Query("regid") String regid, @Query("ve") int ve);

    /**
     * Although named set, this is a GET, so the phone number and country code travel in the query
     * string under p and c.
     */
    @GET
    Call<SimpleResponseModel> setSignUp(@Url String url, @Query("r") String r, @Query("p") String phone,
                                        @Query("c") String countryCode, @Query("appruncount") int appRunCount,
                                        @Query("regid") String regid, @Query("ve") int ve);

    /**
     * This method reuses the r, p and c keys of setSignUp and adds v for the verification id.
     */
    @GET
    Call<SimpleResponseModel> setVerificationCode(@Url String url, @Query("r") String r, @Query("p") String phone,
                                                  @Query("c") String countryCode, @Query("v") String verificationId,
                                                  @Query("appruncount") int appRunCount, @Query("regid") String regid, @Query("ve") int ve);

    /**
     * Each profile field is an optional String query, so a null field sends no key at all rather
     * than an empty value. With nine String keys, arguments must be given in exact position,
     * because swapping two would compile silently.
     */
    @GET
    Call<SimpleResponseModel> setProfile(@Url String url, @Query("r") String r, @Query("t") String access_token,
                                         @Query("p") String phone, @Query("n") String name,
                                         @Query("e") String email, @Query("a") String address, @Query("g") String gender,
                                         @Query("av") String avatar,
                                         @Query("appruncount") int appRunCount, @Query("regid") String regid, @Query("ve") int ve);

    /*Get Profile Information*/
    @GET
    Call<SimpleResponseModel> getProfile(@Url String url, @Query("r") String r,
                                         @Query("t") String access_token,
                                         @Query("appruncount") int appRunCount,
                                         @Query("regid") String regid,
                                         @Query("ve") int ve);

    //Contact Us
    @GET
    Call<ContactUsResponseModel> sendContactUser(@Url String url, @Query("un") String un, @Query("ue") String ue,
                                                 @Query("mo") String mo, @Query("tx") String tx,
                                                 @Query("AppRunCount") int AppRunCount, @Query("regid") String regid,
                                                 @Query("ve") int ve);

    /*Comment Send*/
    @GET
    Call<CommentResponseModel> sendComment(@Url String url, @Query("ch") String ch,
                                           @Query("it") String it,
                                           @Query("pos") String pos,
                                           @Query("attid") String attid,
                                           @Query("bd") String bd,
                                           @Query("u") String u,
                                           @Query("appruncount") int appRunCount,
                                           @Query("regid") String regid,
                                           @Query("ve") int ve);

    /*Comment Send2*/
    @GET
    Call<CommentResponseModel> sendComment(@Url String url,
                                           @Query("appruncount") int appRunCount,
                                           @Query("regid") String regid,
                                           @Query("ve") int ve);

    /**
     * This form takes only a page number, unlike the seven-argument getComment that also filters
     * by ch and g.
     */
    @GET
    Call<CommentResponseModel> getComment(@Url String url, @Query("pn") int pn, @Query("appruncount") int appRunCount,
                                          @Query("regid") String regid, @Query("ve") int ve);

    /*Program Main Pages*/
    @GET
    Call<ProgramDetailModel> getProgDetailList(@Url String url, @Query("pn") int pn, @Query("AppRunCount") int AppRunCount,
                                               @Query("regid") String regid, @Query("ve") int ve);

    /**
     * In this variant the request token replaces regid and is sent under f. Callers of this method
     * therefore do not send regid.
     */
    @GET
    Call<MainPageModels> getMainPageItemsRequestToken(@Url String url, @Query("Gt") String Gt, @Query("tpb") long tpb,
                                                      @Query("AppRunCount") int AppRunCount, @Query("f") String requestToken,
                                                      @Query("ve") int ve);

    /**
     * This is the ref-bearing form of the token request; a null r again drops ref and yields the
     * six-argument form.
     */
    @GET
    Call<MainPageModels> getMainPageItemsRequestToken(@Url String url, @Query("ref") String r, @Query("Gt") String Gt, @Query("tpb") long tpb,
                                                      @Query("AppRunCount") int AppRunCount, @Query("f") String requestToken,
                                                      @Query("ve") int ve);

    /**
     * The staff list is keyed only by url and the shared values.
     */
    @GET
    Call<ProgramStaffObject> getProgramStaffList(@Url String url, @Query("AppRunCount") int AppRunCount,
                                                 @Query("regid") String regid, @Query("ve") int ve);

    /**
     * The Java parameter is named pn, but it is sent as p, unlike the pn key used by the other
     * paged reads.
     */
    @GET
    Call<ProgramWallObject> getProgramWallList(@Url String url, @Query("p") int pn,
                                               @Query("AppRunCount") int AppRunCount,
                                               @Query("regid") String regid,
                                               @Query("ve") int ve);
    /*Message Get*/
    @GET
    Call<MessageResponseModel> getMessages(@Url String url, @Query("lm") String lm,
                                           @Query("sl") String sl,
                                           @Query("appruncount") int appRunCount,
                                           @Query("regid") String regid,
                                           @Query("ve") int ve);

    /**
     * The archive is read as one TimeArchiveModel object. getArchiveList reads a
     * TimeArchiveListModel instead.
     */
    @GET
    Call<TimeArchiveModel> getTimeArchiveList
            (@Url String url, @Query("AppRunCount") int appRunCount,
             @Query("regid") String regid,
             @Query("ve") int ve);

    /**
     * The body must be a JSON array of QuestionModel items. QuestionModel comes from a different
     * package than the other models.
     */
    @GET
    Call<List<QuestionModel>> getQuestionList(@Url String url,
                                                          @Query("AppRunCount") int appRunCount,
                                                          @Query("regid") String regid,
                                                          @Query("ve") int ve);

    /**
     * Details also come back as a list, so a single question's details arrive as a one-element
     * array.
     */
    @GET
    Call<List<QuestionDetailsResponseModel>> getQuestionDetails(@Url String url,
                                                                @Query("AppRunCount") int appRunCount,
                                                                @Query("regid") String regid,
                                                                @Query("ve") int ve);

    /**
     * The vote is sent as a GET, with the question under q and the answer under a, both optional
     * Strings.
     */
    @GET
    Call<VoteResponseModels> setVoteItem(@Url String url,
                                         @Query("q") String q,
                                         @Query("a") String a,
                                         @Query("AppRunCount") int appRunCount,
                                         @Query("regid") String regid,
                                         @Query("ve") int ve);

    /**
     * The results use the same VoteResponseModels type that setVoteItem returns, so the UI can
     * read both the same way.
     */
    @GET
    Call<VoteResponseModels> getQuestionResults(@Url String url,
                                                @Query("AppRunCount") int appRunCount,
                                                @Query("regid") String regid,
                                                @Query("ve") int ve);

    /**
     * Only the shared keys are sent, so the archive selection depends entirely on url.
     */
    @GET
    Call<TimeArchiveListModel> getArchiveList(@Url String url,
                                              @Query("AppRunCount") int appRunCount,
                                              @Query("regid") String regid,
                                              @Query("ve") int ve);

    @Multipart
    @POST
    Call<List<SendFileResponseModel>> sendFile(@Url String url,
                                               @Query("tp") String tp,
                                               @Query("desc") String desc,
                                               @Part MultipartBody.Part files,
                                               @Query("appruncount") int appruncount,
                                               @Query("regid") String regid,
                                               @Query("ve") int ve);

    /**
     * data is serialized by the converter set on the Retrofit instance and sent as the request
     * body, while the shared values stay in the query. Call<Object> leaves the response untyped,
     * so callers cannot rely on its shape.
     */
    @POST
    Call<Object> sendPlaySecondParams(@Url String url,
                                      @Body PlaySecondRequest data,
                                      @Query("appruncount") int appruncount,
                                      @Query("regid") String regid,
                                      @Query("ve") int ve);

    /**
     * ch and g come before pn here, and the seven-argument list separates this getComment from the
     * five-argument one.
     */
    @GET
    Call<CommentResponseModel> getComment(@Url String url, @Query("ch") String channel,
                                          @Query("g") String options,
                                          @Query("pn") int pn,
                                          @Query("appruncount") int appRunCount,
                                          @Query("regid") String regid,
                                          @Query("ve") int ve);

    /**
     * This method has the same signature and return type as the simpler getComment and differs
     * only in the url the caller supplies.
     */
    @GET
    Call<CommentResponseModel> getInterActions
            (@Url String url, @Query("pn") int pn, @Query("appruncount") int appRunCount,
             @Query("regid") String regid, @Query("ve") int ve);

    /**
     * This is the nine-argument like request; stl is an int and always sent, while any null String
     * among ch, it, li and p is left out.
     */
    @GET
    Call<FavoritesResponseModel> setLikeItem(@Url String url, @Query("ch") String ch,
                                             @Query("it") String it,
                                             @Query("li") String li,
                                             @Query("p") String p,
                                             @Query("stl") int stl,
                                             @Query("AppRunCount") int appRunCount, @Query("regid") String regid, @Query("ve") int ve);

    /**
     * This overload adds sd between li and p. With ten arguments it cannot be confused with the
     * nine-argument form, even when literal nulls are passed.
     */
    @GET
    Call<FavoritesResponseModel> setLikeItem(@Url String url, @Query("ch") String ch,
                                             @Query("it") String it,
                                             @Query("li") String li,
                                             @Query("sd") String sd,
                                             @Query("p") String p,
                                             @Query("stl") int stl,
                                             @Query("AppRunCount") int appRunCount, @Query("regid") String regid, @Query("ve") int ve);

    /**
     * This is the shortest like request, with only p and stl beyond the shared keys, so the item
     * being liked must be identified through url.
     */
    @GET
    Call<FavoritesResponseModel> setLikeItem(@Url String url, @Query("p") String p,
                                             @Query("stl") int stl,
                                             @Query("AppRunCount") int appRunCount, @Query("regid") String regid, @Query("ve") int ve);

}
