/*
 * Opens the time-schedule route for one item after a delay. p builds a fresh instance through t,
 * which copies the four captured values, and starts it with v. v uses label to tell a first call
 * from a resumed one: a first call starts the one-second wait f.b and may return the suspended
 * marker. v then looks up the RadioIconsModel whose id equals the item's itemId. From the first
 * match it takes a feed address, the title and an "r,g,b" colour, fills the route template and
 * calls navigate. With no match nothing is navigated.
 */
@file:Suppress("UNCHECKED_CAST")

package ir.talletix.ui.center.component.adapter.container

import ir.talletix.network.model.BoxesModel
import ir.talletix.network.model.RadioIconsModel

import kotlin.c
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.f

import unnamed.db
import unnamed.hl
import android.net.Uri
import androidx.navigation.NavController
import unnamed.n61
import unnamed.pl0
import unnamed.q01
import unnamed.w22
import unnamed.x35
import unnamed.yy0

/** Finds the radio icon of the clicked item and opens its time schedule. */
@n61(
    c = "ir.talletix.ui.center.component.adapter.container.RadioMainHorizontalComponentKt\$itemCardComponent\$1\$3\$2\$1\$1",
    f = "RadioMainHorizontalComponent.kt",
    l = [600],
    m = "invokeSuspend",
    v = 2,
)
internal class ItemCardIconLookup(
    @JvmField val listRadioIcon: List<RadioIconsModel>,
    @JvmField val interaction: NavController,
    @JvmField val boxes: List<BoxesModel>?,
    @JvmField val index: Int,
    completion: yy0<in ItemCardIconLookup>?,
) : SuspendLambda(2, completion as yy0<Any?>?), w22<Any?, Any?, Any?> {

    /**
     * Holds 0 before the wait starts and 1 once it has been started; any other value makes v call
     * hl.n and return null.
     */
    @JvmField
    var label = 0

    override fun p(o: Any?, o1: Any?): Any? {
        val scope = o as q01
        return (t(o1 as yy0<*>, scope) as ItemCardIconLookup).v(Unit.a)
    }

    override fun t(yy: yy0<*>, o: Any?): yy0<*> {
        return ItemCardIconLookup(listRadioIcon, interaction, boxes, index, yy as yy0<in ItemCardIconLookup>)
    }

    override fun v(o: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var rgb: List<String>? = null
        if (label != 0) {
            if (label != 1) {
                hl.n("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            c.b(o)
        } else {
            c.b(o)
            label = 1
            // Waits a second before opening the schedule.
            if (f.b(1000L, this) === suspended) {
                return suspended
            }
        }
        // When boxes is null or index is out of range the right-hand side is null, so only icons
        // whose id is null match.
        val matches = ArrayList(listRadioIcon.filter { icon ->
            icon.id == boxes?.getOrNull(index)?.itemId
        })
        // Navigation happens only when at least one icon matched; otherwise v returns Unit.a
        // without touching interaction.
        if (matches.size > 0) {
            val tabs = matches.first().tabs
            var feedAddress: String
            if (tabs != null) {
                feedAddress = ""
                // Every tab is visited and the last one with type "2" decides, with a null
                // feedAddress giving "". For types ["2","1","2"] the third tab's address is kept.
                tabs.map { tab ->
                    if (tab.type == "2") {
                        feedAddress = tab.feedAddress ?: ""
                    }
                }
            } else {
                feedAddress = ""
            }
            // Navs are scanned after tabs, so a nav of type "2" replaces any address taken from
            // tabs; null navs leave it as it was.
            matches.first().navs?.map { nav ->
                if (nav.type == "2") {
                    feedAddress = nav.feedAddress ?: ""
                }
            }
            val title = matches.first().title
            val route = "TimeSchedule/{url}/{title}/{color}/{extra}".replace("{title}", Uri.encode(title ?: ""))
            val icon: RadioIconsModel? = matches.first()
            val color = icon?.color
            if (color != null) {
                rgb = color.split(',')
            }
            // Exactly three parts give alpha 220, so "255,0,0" becomes x35.d(255, 0, 0, 220). Any
            // other count uses pl0.g, and a part that is not a plain integer makes toInt throw.
            val argb = x35.F(
                if (rgb != null && rgb.size == 3) {
                    x35.d(rgb[0].toInt(), rgb[1].toInt(), rgb[2].toInt(), 220)
                } else {
                    pl0.g
                }
            )
            val destination = db.g(feedAddress, "UTF-8", route.replace("{color}", argb.toString()), "{url}")
                .replace("{extra}", "")
            interaction.navigate(destination)
        }
        return Unit.a
    }
}
