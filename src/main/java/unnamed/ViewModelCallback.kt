package unnamed

import ir.talletix.database.model.DownloadEntity
import ir.talletix.ui.landing.LandingViewModel

/** A download service's progress listener that hands each report to the view model's download state; id is the lambda's number in the original group. */
class ViewModelCallback(private val id: Int, private val model: LandingViewModel) : (Pair<Int, DownloadEntity>, List<DownloadEntity>) -> Unit {
    override fun invoke(progress: Pair<Int, DownloadEntity>, queue: List<DownloadEntity>) = model.setDownloadState(progress, queue)
}
