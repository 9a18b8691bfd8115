/*
 * Holds one serial record as a mutable data class, with counts and flags stored as strings and
 * only addedTime numeric.
 */
package ir.talletix.database.model

/**
 * Equality and hashCode cover every property, and all are var, so changing one while the object
 * sits in a hash-based collection breaks lookups.
 */
data class SerialEntity(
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
    var likeCnt: String,
    var likeUrl: String,
    var dislikeCnt: String,
    var dislikeUrl: String,
    var isLiked: String,
    var isDisliked: String,
    var commentCnt: String,
    var commentUrl: String,
    var fileSendUrl: String,
    var serialId: String,
    var serialAddress: String,
    var shareLink: String,
    var tabs: String
)
