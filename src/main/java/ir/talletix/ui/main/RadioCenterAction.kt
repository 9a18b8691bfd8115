/*
 * Acts on a radio icon selection held in Compose state. invoke hands the model to the landing view
 * model and navigates to the radio centre route, and for non-empty text schedules openFromIcon one
 * second later. openFromIcon chooses by keywords in the text: a TimeSchedule screen, a TimeArchive
 * screen, or a program load through the view model, with addresses taken from the model's tabs and
 * navs.
 */
package ir.talletix.ui.main

import android.net.Uri
import ir.talletix.network.model.RadioIconsModel
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.SearchResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.NavHostController

class RadioCenterAction(
    private val searchState: MutableState<SearchResult<Pair<RadioIconsModel?, String>>?>,
    private val scope: CoroutineScope,
    private val activity: MainActivity,
    private val navController: NavHostController
) {
    operator fun invoke() {
        searchState.value?.getContent()?.run {
            val model = first
            val text = second
            // Because of the delay, openFromIcon runs after the navigate call below has already
            // been issued.
            if (text.isNotEmpty()) {
                scope.launch {
                    delay(1000)
                    openFromIcon(model, text)
                }
            }
            activity.landingViewModel.onRadioClick(model)
            val rotue = "RadioCenterScreen/{id}/{type}".replace(
                "{id}",
                model?.id ?: ""
            )
            // isPro holds only when the text is nothing but program keywords; the same keyword
            // followed by a name leaves a non-empty remainder, which openFromIcon then loads as a
            // program filter.
            val isPro =
                (text.contains("برنامه") || text.contains("لیست برنامه"))
                        && text.stripProgramWords().isEmpty()
            val route = if (isPro) rotue.replace("{type}", "program") else rotue
            // Pops everything above the start destination, saving its state, before pushing the
            // route; launchSingleTop avoids a duplicate when the route is already on top.
            navController.navigate(route) { popUpTo(navController.graph.startDestinationId) { saveState = true }; launchSingleTop = true; restoreState = true }
        }
    }

    /**
     * Branches are tested in order, so text holding both the schedule keyword and an archive
     * keyword goes to TimeSchedule.
     */
    private fun openFromIcon(model: RadioIconsModel?, text: String) {
        when {
            text.contains("جدول پخش") -> {
                var feedUrl = ""
                // Each type "2" tab and then each nav overwrites feedUrl, so the last match wins
                // and a nav beats a tab; with no match the url argument is empty.
                model?.tabs?.map {
                    if (it.type == "2") feedUrl = it.feedAddress ?: ""
                }
                model?.navs?.map {
                    if (it.type == "2") feedUrl = it.feedAddress ?: ""
                }

                val route =
                    "TimeSchedule/{url}/{title}/{color}/{extra}".replace("{title}", Uri.encode(model?.title ?: ""))
                val finalRoute =
                    route.replace("{color}", colorText(model?.color)).replace("{url}", URLEncoder.encode(feedUrl, "UTF-8"))
                val extra = URLEncoder.encode(text.replace("جدول پخش", "").trim(), "UTF-8")
                navController.navigate(finalRoute.replace("{extra}", extra))
            }

            text.contains("آرشیو زمانی") || text.contains("آرشیو") -> {
                var feedUrl = ""
                var scheduleUrl = ""
                // Both addresses are set in the same block, so they always come from the same last
                // matching type "4" entry.
                model?.tabs?.map {
                    if (it.type == "4") {
                        scheduleUrl = it.scheduleAddress ?: ""
                        feedUrl = it.feedAddress ?: ""
                    }
                }
                model?.navs?.map {
                    if (it.type == "4") {
                        scheduleUrl = it.scheduleAddress ?: ""
                        feedUrl = it.feedAddress ?: ""
                    }
                }
                val route =
                    "TimeArchive/{url}/{scheduleUrl}/{title}/{color}/{extra}".replace(
                        "{title}",
                        Uri.encode(model?.title ?: "")
                    )
                val finalRoute = route.replace("{color}", colorText(model?.color))
                    .replace("{url}", URLEncoder.encode(feedUrl, "UTF-8"))
                    .replace("{scheduleUrl}", URLEncoder.encode(scheduleUrl, "UTF-8"))

                // The two-word keyword is removed before the single word it contains; the reverse
                // order would leave its second word behind.
                val extra = URLEncoder.encode(
                    text.replace("آرشیو زمانی", "")
                        .replace("آرشیو", "").trim(), "UTF-8"
                )
                navController.navigate(finalRoute.replace("{extra}", extra))
            }

            else -> {
                // A text with no remainder after stripping was already routed as program in
                // invoke, so a load happens only with a filter left; rurl comes from the last type
                // "3" entry, else empty.
                if (text.contains("برنامه")) {
                    val programFilter = text.stripProgramWords()
                    if (programFilter.isNotEmpty()) {
                        var rurl = ""
                        model?.tabs?.map {
                            if (it.type == "3") {
                                rurl = it.feedAddress ?: ""
                            }
                        }
                        model?.navs?.map {
                            if (it.type == "3") {
                                rurl = it.feedAddress ?: ""
                            }
                        }
                        activity.landingViewModel.loadPrograms(rurl, programFilter)
                    }
                }
            }
        }
    }

    // "r,g,b" becomes an opaque-ish colour value; anything else falls back to red, as in the bottom bar
    private fun colorText(color: String?): String =
        (
            color?.split(',').let {
                // toInt() throws on parts that are not plain numbers, so "255, 0, 0" fails while
                // "255,0,0" gives Color(255, 0, 0, 220).
                if (it != null && it.count() == 3)
                    // Both alpha 220 and Color.Red's full alpha set the top bit, so the decimal
                    // string put into the route is negative.
                    Color(it[0].toInt(), it[1].toInt(), it[2].toInt(), 220)
                else Color.Red
            }
        ).toArgb().toString()


    // Removes the "program" / "program list" keywords and surrounding blanks
    private fun String.stripProgramWords(): String =
        replace("لیست برنامه\u200Cها", "")
            .replace("لیست برنامه ها", "")
            .replace("لیست برنامه", "")
            .replace("برنامه\u200Cها", "")
            .replace("برنامه ها", "")
            .replace("برنامه", "")
            .trim()
}
