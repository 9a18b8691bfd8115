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
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** The server's calls; most addresses come from earlier answers. */
interface ApiService {
    @GET
    suspend fun getInit(@Url url: String): LandingPageModel

    @GET
    suspend fun getInitWithId(@Url url: String, @Query("ref") ref: String): LandingPageModel

    @GET
    suspend fun getInitWithDevice(@Url url: String, @Query("device") device: String): LandingPageModel

    @GET
    suspend fun getInitWithDeviceAndId(@Url url: String, @Query("device") device: String, @Query("ref") ref: String): LandingPageModel

    @GET
    suspend fun getPage(@Url url: String, @Query("pn") page: Int): BasePageModel

    @GET
    suspend fun getUserData(@Url url: String): UserDataModel

    @GET
    suspend fun registerPlaySecond(@Url url: String, @Query("tpb") seconds: Long): UserRegModel

    @GET
    suspend fun registerWithDevice(@Url url: String, @Query("device") device: String, @Query("tpb") seconds: Long): UserRegModel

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

    @GET
    suspend fun getProgramList(@Url url: String): List<ProgramModel>

    @GET
    suspend fun fetchAvatars(@Url url: String): List<AvatarModel>

    @GET
    suspend fun fetchProfile(@Url url: String, @Query("id") id: String, @Query("token") token: String): UserResponseModel

    @GET
    suspend fun editProfile(
        @Url url: String, @Query("id") id: String, @Query("token") token: String, @Query("name") name: String,
        @Query("nick") nick: String, @Query("mob") mob: String, @Query("desc") desc: String,
        @Query("avatar") avatar: String, @Query("prv") prv: String,
    ): UserResponseModel

    @GET("signup/")
    suspend fun signUp(@Query("id") id: String, @Query("name") name: String, @Query("nick") nick: String, @Query("cc") countryCode: String): UserResponseModel

    @GET("verify/")
    suspend fun verify(
        @Query("id") id: String, @Query("subid") subId: String, @Query("token") token: String,
        @Query("cc") countryCode: String, @Query("code") code: String,
    ): UserResponseModel
}
