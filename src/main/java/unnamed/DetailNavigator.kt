package unnamed

import android.content.Context
import ir.talletix.network.model.PlayerModelTags

/** Opens the links of a detail's tags: each link goes to [open]. */
class DetailNavigator(private val open: (String) -> Unit) {
    fun navigate(link: String) = open(link)

    fun navigate(context: Context, link: String) = open(link)

    fun openTag(tag: PlayerModelTags?) = open(tag?.tagLink.orEmpty())
}
