/*
 * Declares the server calls as Retrofit suspend functions, each answer decoded from JSON into the
 * named model. Most calls take the full address as @Url, which Retrofit resolves against the base
 * URL when it is relative. Each @Query argument is appended to that address as a parameter. Calls
 * with a fixed path resolve it against the base URL set in ApiClient.
 */
package ir.talletix.network

import ir.talletix.network.model.ArchiveModel
import ir.talletix.network.model.AvatarModel
import ir.talletix.network.model.BasePageModel
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.LandingPageModel
import ir.talletix.network.model.MainRadioModel
import ir.talletix.network.model.OnAirModel
import ir.talletix.network.model.ProgramModel
import ir.talletix.network.model.TimeArchiveModel
import ir.talletix.network.model.TimeScheduleModel
import ir.talletix.network.model.UserDataModel
import ir.talletix.network.model.UserRegModel
import ir.talletix.network.model.UserResponseModel
import ir.talletix.network.model.AddCommentResponseModel
import ir.talletix.network.model.CommentModel
import ir.talletix.network.model.FavoriteModel
import ir.talletix.network.model.FollowResponseModel
import ir.talletix.network.model.ProgramEpisodeModel
import ir.talletix.network.model.ProgramHomeModel
import ir.talletix.network.model.ProgramStaffModel
import ir.talletix.network.model.ProgramWallModel
import ir.talletix.network.model.QuestionModel
import ir.talletix.network.model.QuestionResultMainModel
import ir.talletix.network.model.SendFileModel
import ir.talletix.network.model.SerialModel
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/** The server's calls; most addresses come from earlier answers. */
interface ApiService {
    /**
     * Fetches the landing page. The four getInit variants differ only in which of the "device" and
     * "ref" parameters they add.
     */
    @GET
    suspend fun getInit(@Url url: String): LandingPageModel

    @GET
    suspend fun getInitWithId(@Url url: String, @Query("ref") ref: String): LandingPageModel

    @GET
    suspend fun getInitWithDevice(@Url url: String, @Query("device") device: String): LandingPageModel

    @GET
    suspend fun getInitWithDeviceAndId(@Url url: String, @Query("device") device: String, @Query("ref") ref: String): LandingPageModel

    /**
     * Fetches one page of a paged list, with the page number sent in "pn".
     */
    @GET
    suspend fun getPage(@Url url: String, @Query("pn") page: Int): BasePageModel

    @GET
    suspend fun getUserData(@Url url: String): UserDataModel

    /**
     * Reports played time in "tpb" as a whole number of seconds.
     */
    @GET
    suspend fun registerPlaySecond(@Url url: String, @Query("tpb") seconds: Long): UserRegModel

    @GET
    suspend fun registerWithDevice(@Url url: String, @Query("device") device: String, @Query("tpb") seconds: Long): UserRegModel

    /**
     * Uses the fixed path "radios/", resolved against the base URL.
     */
    @GET("radios/")
    suspend fun getRadios(): MainRadioModel

    @GET
    suspend fun getMediaDetail(@Url url: String): MainRadioModel

    @GET
    suspend fun getDetail(@Url url: String): DetailModel

    @GET
    suspend fun getTimeSchedule(@Url url: String): TimeScheduleModel

    @GET
    suspend fun getTimeArchive(@Url url: String): TimeArchiveModel

    @GET
    suspend fun getArchive(@Url url: String): ArchiveModel

    @GET
    suspend fun getOnAir(@Url url: String): OnAirModel

    /**
     * The answer is a bare JSON array, decoded as a list.
     */
    @GET
    suspend fun getProgramList(@Url url: String): List<ProgramModel>

    @GET
    suspend fun fetchAvatars(@Url url: String): List<AvatarModel>

    /**
     * The id and token are sent as query parameters, so both appear in the request address.
     */
    @GET
    suspend fun fetchProfile(@Url url: String, @Query("id") id: String, @Query("token") token: String): UserResponseModel

    /**
     * Every profile field is sent as a query parameter of a GET. Retrofit drops only null query
     * values, and these are non-null Strings, so each field is sent even when empty.
     */
    @GET
    suspend fun editProfile(
        @Url url: String, @Query("id") id: String, @Query("token") token: String, @Query("name") name: String,
        @Query("nick") nick: String, @Query("mob") mob: String, @Query("desc") desc: String,
        @Query("avatar") avatar: String, @Query("prv") prv: String,
    ): UserResponseModel

    /**
     * signUp and verify use fixed paths. verify sends the received code in "code" and repeats the
     * country code in "cc".
     */
    @GET("signup/")
    suspend fun signUp(@Query("id") id: String, @Query("name") name: String, @Query("nick") nick: String, @Query("cc") countryCode: String): UserResponseModel

    @GET("verify/")
    suspend fun verify(
        @Query("id") id: String, @Query("subid") subId: String, @Query("token") token: String,
        @Query("cc") countryCode: String, @Query("code") code: String,
    ): UserResponseModel

    @GET
    suspend fun getComments(@Url url: String): CommentModel

    @GET
    suspend fun getSerialDetail(@Url url: String): SerialModel

    /**
     * The address comes from an earlier answer, and the programme id is added to it as "id".
     */
    @GET
    suspend fun getProgramDetail(@Url url: String, @Query("id") programId: String): ProgramHomeModel

    @GET("favorite/")
    suspend fun setFavorite(@Query("id") id: String, @Query("type") type: String): FavoriteModel

    @GET("livedetail/")
    suspend fun getLiveDetail(@Query("id") id: String): DetailModel

    /**
     * The comment text travels in the "cm" query parameter, which Retrofit URL-encodes.
     */
    @GET("interactions/sendcomment/")
    suspend fun addComment(@Query("cm") comment: String, @Query("name") name: String, @Query("id") id: String, @Query("type") type: String): AddCommentResponseModel

    /**
     * Sends the file id, the question's key and the chosen option.
     */
    @GET("vote/")
    suspend fun voteQuestion(@Query("id") fileId: String, @Query("key") itemKey: String, @Query("opt") option: String): QuestionResultMainModel

    @GET("questions/")
    suspend fun getQuestions(@Query("code") programCode: String): List<QuestionModel>

    /**
     * episodes/ and programwall/ are paged through "pn", the same way as getPage.
     */
    @GET("episodes/")
    suspend fun getEpisodes(@Query("pn") page: Int, @Query("id") programId: String): ProgramEpisodeModel

    @GET("programwall/")
    suspend fun getProgramWallPage(@Query("pn") page: Int, @Query("id") key: String): ProgramWallModel

    @GET("staff/")
    suspend fun getStaff(@Query("id") programId: String): ProgramStaffModel

    /**
     * followprogram, followserial and bookmark share one shape: an id plus the wanted state in
     * "st".
     */
    @GET("followprogram/")
    suspend fun followProgram(@Query("id") programId: String, @Query("st") state: String): FollowResponseModel

    @GET("followserial/")
    suspend fun followSerial(@Query("id") serialId: String, @Query("st") state: String): FollowResponseModel

    @GET("bookmark/")
    suspend fun bookmark(@Query("id") id: String, @Query("st") state: String): FollowResponseModel

    /**
     * This is the only POST. The file goes as a multipart part, while text and type stay query
     * parameters of the address.
     */
    @Multipart
    @POST
    suspend fun uploadFile(@Url url: String, @Part file: MultipartBody.Part, @Query("text") text: String, @Query("type") type: String): SendFileModel
}
