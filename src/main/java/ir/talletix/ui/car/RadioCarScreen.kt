/*
 * Builds the car app's first list from three channel groups and their icons. The constructor
 * starts RadioChannelsLoader in the lifecycle scope. The template shows loading, then a no-items
 * message if all three groups are empty, and otherwise one section per non-empty group. Each row
 * pushes a PrePlayingScreen with the channel's play URL. The action strip is added before any
 * state check, so search and home are present in every state. CarImageLoader fetches images on the
 * IO dispatcher.
 */
package ir.talletix.ui.car

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.SectionedItemList
import androidx.car.app.model.Template
import androidx.lifecycle.lifecycleScope
import ir.talletix.network.model.RadioIconsModel
import ir.talletix.network.repository.SettingsRepository
import java.net.URL
import unnamed.MainCarSession
import unnamed.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The car's first screen: the radio, provincial and TV channels from the server, one section each; a channel
 * plays live, the action strip opens the search and (app icon) the landing's first page.
 */
class RadioCarScreen(carContext: CarContext, val repository: SettingsRepository, private val session: MainCarSession) : Screen(carContext) {
    var radioChannels: List<RadioIconsModel> = emptyList()
    var ostaniChannels: List<RadioIconsModel> = emptyList()
    var namaChannels: List<RadioIconsModel> = emptyList()
    /**
     * Icons are kept per group and read at the channel's index with icons[i], so each icon list
     * has to be at least as long as its channel list.
     */
    val radioIcons = mutableListOf<CarIcon>()
    val ostaniIcons = mutableListOf<CarIcon>()
    val namaIcons = mutableListOf<CarIcon>()
    var isLoading = true
    var errorMessage: String? = null

    init {
        lifecycleScope.launch { RadioChannelsLoader(this@RadioCarScreen).run() }
    }

    override fun onGetTemplate(): Template {
        val template = ListTemplate.Builder().setTitle(carContext.getString(ir.talletix.R.string.app_name))
            .setActionStrip(ActionStrip.Builder().addAction(searchAction()).addAction(homeAction()).build())
        if (isLoading) return template.setLoading(true).build()
        // Loading has ended but no group has channels, so errorMessage, or a blank message, takes
        // the list's place.
        if (radioChannels.isEmpty() && ostaniChannels.isEmpty() && namaChannels.isEmpty()) {
            return template.setSingleList(ItemList.Builder().setNoItemsMessage(errorMessage ?: "").build()).build()
        }
        // The groups come in a fixed order, radio, ostani, nama, and empty ones are dropped; for
        // example, data for nama alone gives a single section.
        listOf(
            Triple("radio", radioChannels, radioIcons),
            Triple("ostani", ostaniChannels, ostaniIcons),
            Triple("nama", namaChannels, namaIcons)
        ).filter { it.second.isNotEmpty() }.forEach { (type, channels, icons) ->
            val items = ItemList.Builder()
            channels.forEachIndexed { i, channel ->
                items.addItem(Row.Builder().setTitle(channel.title ?: "").setImage(icons[i])
                    .setOnClickListener { screenManager.push(PrePlayingScreen(session, channel.playUrl ?: "")) }.build())
            }
            // The section title is the first channel's typeTitle, with the group's key used when
            // that is null.
            template.addSectionedList(SectionedItemList.create(items.build(), channels.first().typeTitle ?: type))
        }
        return template.build()
    }

    private fun searchAction() = Action.Builder().setTitle(carContext.getString(ir.talletix.R.string.search)).setOnClickListener {
        // Takes the first non-null searchUrl across the groups in the same order, so a radio
        // channel's address wins over a nama one's.
        val url = (radioChannels + ostaniChannels + namaChannels).firstNotNullOfOrNull { it.searchUrl }
        screenManager.push(SearchScreen(session, url ?: "http://api.radio.example/search"))
    }.build()

    private fun homeAction() = Action.Builder().setIcon(CarIcon.APP_ICON).setOnClickListener {
        lifecycleScope.launch {
            // collect handles every emission. Loading and Error yield no tab and are passed over,
            // while each Success that has a first tab pushes a screen. The collection belongs to
            // the screen's lifecycle scope.
            session.landingRepository.getInitApi().collect { result ->
                val tab = (result as? Resource.Success)?.data?.base?.firstOrNull()?.tabs?.firstOrNull()
                if (tab != null) screenManager.push(BaseListScreenState(session, tab))
            }
        }
    }.build()

    object CarImageLoader {
        /** The image at [url], or null when it cannot be fetched or decoded. */
        suspend fun loadBitmapFromUrl(url: String, context: Context): Bitmap? = withContext(Dispatchers.IO) {
            // runCatching turns a failure to open the stream into null, and decodeStream returns
            // null for data it cannot decode.
            runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
        }
    }
}
