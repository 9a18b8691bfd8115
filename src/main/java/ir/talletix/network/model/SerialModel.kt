/*
 * Holds one serial's JSON record as Gson reads it, with each annotation naming the exact JSON key
 * that fills the property beside it. Every property is a nullable String or list that defaults to
 * null, so a key missing from the JSON leaves its property null instead of failing the parse.
 * Counts, flags and times such as playCount, isFollowed and serverTime arrive as text, so a caller
 * must parse them before doing arithmetic or tests on them.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * The suppression only silences the IDE's spell checker over key strings like "HourofPublish" and
 * "likeURl". Gson matches keys case-sensitively, so changing a key's spelling or case stops that
 * field from being filled. Because every parameter has a default, Kotlin also generates a no-arg
 * constructor, which Gson can use.
 */
@Suppress("SpellCheckingInspection")
data class SerialModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("ServerTime")
    var serverTime: String? = null,
    @SerializedName("channelID")
    var channelId: String? = null,
    @SerializedName("serialName")
    var serialName: String? = null,
    @SerializedName("baseName")
    var baseName: String? = null,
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
    @SerializedName("abst")
    var abst: String? = null,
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
    @SerializedName("likeCnt")
    var likeCnt: String? = null,
    @SerializedName("likeURl")
    var likeUrl: String? = null,
    @SerializedName("disLikeCnt")
    var dislikeCnt: String? = null,
    @SerializedName("disLikeURL")
    var dislikeUrl: String? = null,
    @SerializedName("isliked")
    var isliked: String? = null,
    @SerializedName("isdisliked")
    var isdisliked: String? = null,
    @SerializedName("commentCnt")
    var commentCnt: String? = null,
    @SerializedName("commentURL")
    var commentURL: String? = null,
    @SerializedName("fileSendURL")
    var fileSendUrl: String? = null,
    @SerializedName("serialId")
    var serialId: String? = null,
    @SerializedName("ShareLink")
    var shareLink: String? = null,
    @SerializedName("serialAddress")
    var serialAddress: String? = null,
    @SerializedName("nextProgramStartTime")
    var nextProgramStartTime: String? = null,
    @SerializedName("questionURL")
    var questionUrl: String? = null,
    @SerializedName("tabs")
    var tabs: List<SerialTabsModels>? = null,
    @SerializedName("downloadedItems")
    var downloadedItems: List<DetailModel>? = null,
)
