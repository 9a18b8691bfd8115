package ir.talletix.ui.program

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ir.talletix.database.model.ProgramEntity
import ir.talletix.network.model.ProgramHomeModel
import ir.talletix.network.model.ProgramTabsModel

/** The stored programme row as the programme page shows it (the reverse of ProgramDetailResultCollector's row). */
fun ProgramEntity.toProgramHomeModel() = ProgramHomeModel(
    channelId = channelId, programName = name, imageUrl = image, videoUrl = videoUrl, abst = abst, playCount = playCount,
    downloadCount = downloadCount, isFollowed = isFollowed, followUrl = followUrl, subscribeUrl = subscribeUrl,
    createShortcut = createShortcut, likeCnt = likeCount, likeUrl = likeUrl, dislikeCnt = dislikeCnt, dislikeUrl = dislikeUrl,
    isliked = isLiked, isdisliked = isDisliked, commentCnt = commentCnt, commentURL = commentUrl, fileSendUrl = fileSendUrl,
    programId = programId, programAddress = programAddress, nextProgramStartTime = nextProgramStartTime, shareLink = shareLink,
    hourOfPublish = hourOfPublish, publishDay = publishDay, duration = duration,
    tabs = runCatching { Gson().fromJson<List<ProgramTabsModel>>(tabs, object : TypeToken<List<ProgramTabsModel>>() {}.type) }.getOrNull(),
)
