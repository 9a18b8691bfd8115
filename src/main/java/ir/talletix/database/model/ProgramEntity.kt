/*
 * Holds one program record as plain data: an id, an added time kept as a Long, and the remaining
 * text, link, count and flag values kept as strings. Only hourOfPublish, publishDay and duration
 * may be null.
 */
package ir.talletix.database.model

/**
 * As a data class, its equals, hashCode, toString, copy and componentN functions use all thirty
 * constructor properties. Because each property is a var, changing any field changes how the
 * instance compares and hashes.
 */
data class ProgramEntity(
    var id: String,
    var addedTime: Long,
    var channelId: String,
    var name: String,
    var image: String,
    var videoUrl: String,
    var abst: String,
    var playCount: String,
    var downloadCount: String,
    var isFollowed: String,
    var followUrl: String,
    var subscribeUrl: String,
    var createShortcut: String,
    var likeCount: String,
    var likeUrl: String,
    var dislikeCnt: String,
    var dislikeUrl: String,
    var isLiked: String,
    var isDisliked: String,
    var commentCnt: String,
    var commentUrl: String,
    var fileSendUrl: String,
    var programId: String,
    var programAddress: String,
    var nextProgramStartTime: String,
    var shareLink: String,
    var hourOfPublish: String?,
    var publishDay: String?,
    var duration: String?,
    var tabs: String
)
