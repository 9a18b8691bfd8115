/*
 * Holds one program record parsed by Gson from a JSON response, with each Kotlin property bound to
 * a server key through SerializedName.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches the SerializedName keys case-sensitively, so irregular spellings such as
 * ServerTime, HourofPublish, likeURl and disLikeURL must stay exactly as written, or those fields
 * will silently stay null. Every constructor parameter has a default, so Kotlin emits a
 * no-argument constructor that Gson can call. Any key absent from the JSON therefore leaves its
 * property null rather than failing. Counts and flags like playCount, likeCount and isFollowed
 * arrive as strings, so callers must parse them: "12" becomes 12 only after toInt(), and a null or
 * non-numeric value needs handling first. The tabs and downloadedItems arrays are parsed element
 * by element into ProgramTabsModel and DetailModel objects, and they also take part in the data
 * class's equals and hashCode.
 */
data class ProgramHomeModel(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("ServerTime")
        var serverTime: String? = null,
        @SerializedName("channelID")
        var channelId: String? = null,
        @SerializedName("programName")
        var programName: String? = null,
        @SerializedName("imageurl")
        var imageUrl: String? = null,
        @SerializedName("publishDay")
        var publishDay: String? = null,
        @SerializedName("HourofPublish")
        var hourOfPublish: String? = null,
        @SerializedName("duration")
        var duration: String? = null,
        @SerializedName("durationNum")
        var durationNum: String? = null,
        @SerializedName("videoUrl")
        var videoUrl: String? = null,
        @SerializedName("abstract")
        var abst: String? = null,
        @SerializedName("liveUrl")
        var liveUrl: String? = null,
        @SerializedName("description")
        var desc: String? = null,
        @SerializedName("playCount")
        var playCount: String? = null,
        @SerializedName("downloadCount")
        var downloadCount: String? = null,
        @SerializedName("isFollowed")
        var isFollowed: String? = null,
        @SerializedName("followUrl")
        var followUrl: String? = null,
        @SerializedName("subscribeUrl")
        var subscribeUrl: String? = null,
        @SerializedName("createShortcut")
        var createShortcut: String? = null,

        @SerializedName("startDateTime")
        var startDateTime: String? = null,
        @SerializedName("likeCount")
        var likeCnt: String? = null,
        @SerializedName("likeURl")
        var likeUrl: String? = null,
        @SerializedName("dislikeCount")
        var dislikeCnt: String? = null,
        @SerializedName("disLikeURL")
        var dislikeUrl: String? = null,
        @SerializedName("isliked")
        var isliked: String? = null,
        @SerializedName("isdisliked")
        var isdisliked: String? = null,
        @SerializedName("commentCount")
        var commentCnt: String? = null,
        @SerializedName("commentUrl")
        var commentURL: String? = null,
        @SerializedName("radioName")
        var radioName: String? = null,
        @SerializedName("isLive")
        var isLive: String? = null,

        @SerializedName("fileSendurl")
        var fileSendUrl: String? = null,
        @SerializedName("programId")
        var programId: String? = null,
        @SerializedName("ShareLink")
        var shareLink: String? = null,
        @SerializedName("programAddress")
        var programAddress: String? = null,
        @SerializedName("nextProgramStartTime")
        var nextProgramStartTime: String? = null,
        @SerializedName("questionURL")
        var questionUrl: String? = null,

        @SerializedName("tabs")
        var tabs: List<ProgramTabsModel>? = null,
        @SerializedName("downloadedItems")
        var downloadedItems: List<DetailModel>? = null
)
