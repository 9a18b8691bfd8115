/*
 * Decides whether and how a detail page starts playing on its own, based on the detail's autoPlay
 * value. It acts only when nothing is current yet and MediaService is not running, then runs the
 * first matching case. Audio or item lists go to the delayed start functions in a coroutine.
 * Videos on a page without attaches are fetched through viewModel.getVideoDetail. Otherwise a
 * video list with a direct play URL becomes a playable copy that is passed to onPlay, with colors
 * read from colorSource and darkState at call time.
 */
package ir.talletix.ui.detail

import android.content.Context
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.player.MediaService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ServiceUtils

internal fun playMedia(
    context: Context,
    scope: CoroutineScope,
    viewModel: MediaDetailViewModel,
    landing: LandingViewModel,
    onPlay: (DetailModel) -> Unit,
    detailState: State<DetailModel?>,
    currentDetailState: State<DetailModel?>,
    colorSource: ColorSource,
    darkState: MutableState<Boolean>,
    sheetState: SheetState,
    currentDetail: MutableState<DetailModel?>,
    loading: MutableState<Boolean>,
    playing: MutableState<Boolean>
) {
    // Nothing runs unless autoPlay is set, no detail is current and the media service is not
    // running, so a page opened while MediaService runs never starts new playback.
    if (!detailState.value?.autoPlay.isNullOrEmpty() && currentDetailState.value == null && !ServiceUtils.isServiceRunning(context, MediaService::class.java)) {
        // Branches are tried in order and only the first match runs; for example, autoPlay "audio"
        // with empty items matches none, and nothing plays.
        when {
            detailState.value?.autoPlay == "audio" && detailState.value?.items?.isNullOrEmpty() == false -> {
                // Playback starts later inside the coroutine, while this function returns at once.
                scope.launch {
                    startAudioPlayback(
                        detailState, colorSource, darkState, sheetState, onPlay,
                        currentDetail, loading, playing
                    )
                }
                return
            }
            // The "video" case and this "all" case fetch the first video's detail only when
            // attaches is null or empty.
            detailState.value?.autoPlay == "video" &&
                    (detailState.value?.attaches.isNullOrEmpty()) &&
                    detailState.value?.videos?.isNullOrEmpty() == false -> {
                val detailUrl = detailState.value?.videos?.getOrNull(0)?.urlAddress ?: ""
                viewModel.getVideoDetail(detailUrl)
                return
            }
            detailState.value?.autoPlay == "all" &&
                    (detailState.value?.attaches.isNullOrEmpty()) &&
                    detailState.value?.videos?.isNullOrEmpty() == false -> {
                val detailUrl = detailState.value?.videos?.getOrNull(0)?.urlAddress ?: ""
                viewModel.getVideoDetail(detailUrl)
                return
            }
            // For "all", this is reached only when attaches is non-empty or videos are empty, so
            // items are used before videos here.
            detailState.value?.autoPlay == "all" &&
                    detailState.value?.items?.isNullOrEmpty() == false -> {
                scope.launch {
                    startItemPlayback(
                        detailState, colorSource, darkState, sheetState, onPlay,
                        currentDetail, loading, playing
                    )
                }
            }
            // Reached for "all" with no items, non-empty attaches and some videos; for example,
            // two videos and one attach land here.
            detailState.value?.autoPlay == "all" &&
                    detailState.value?.videos?.isNullOrEmpty() == false -> {
                // Reassigning items and videos on the copy below leaves the detailState object's
                // own fields unchanged.
                val detailItems = detailState.value?.copy()
                val videoPlayUrl = detailItems?.videos?.firstOrNull()?.videoPlayUrl
                // If the first video has no direct play URL, this falls back to fetching its
                // detail by urlAddress, as the earlier cases do.
                if (detailItems != null && !videoPlayUrl.isNullOrEmpty()) {
                    detailItems.averageColor = colorSource.averageColor()
                    detailItems.isDarkColor = darkState.value
                    detailItems.currentPosition = 0
                    // Videos become the playable items, each playing its video URL
                    detailItems.items = detailState.value?.videos?.map {
                        // playUrl is set from videoPlayUrl on each video object itself, and that
                        // object is reused as the item.
                        it.playUrl = it.videoPlayUrl
                        it
                    }
                    // Emptied so that the copy carries the videos only as items.
                    detailItems.videos = arrayListOf()
                    detailItems.isAudio = false
                    // Page id and type come from the channel fields, or from the landing selection
                    // when those fields are null.
                    detailItems.pageId = detailState.value?.channelID ?: landing.selectedBaseCenter.value
                    detailItems.pageType = detailState.value?.chTitle ?: landing.selectedBaseCenterTitle.value
                    onPlay(detailItems)
                } else {
                    val detailUrl = detailState.value?.videos?.firstOrNull()?.urlAddress ?: ""
                    viewModel.getVideoDetail(detailUrl)
                }
            }
        }
    }
}
