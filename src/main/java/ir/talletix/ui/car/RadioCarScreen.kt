package ir.talletix.ui.car

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.car.app.CarContext
import androidx.car.app.Screen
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The car's first screen: the radio, provincial and TV channels from the server, one section each. */
class RadioCarScreen(carContext: CarContext, val repository: SettingsRepository) : Screen(carContext) {
    var radioChannels: List<RadioIconsModel> = emptyList()
    var ostaniChannels: List<RadioIconsModel> = emptyList()
    var namaChannels: List<RadioIconsModel> = emptyList()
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
        if (isLoading) return template.setLoading(true).build()
        if (radioChannels.isEmpty() && ostaniChannels.isEmpty() && namaChannels.isEmpty()) {
            return template.setSingleList(ItemList.Builder().setNoItemsMessage(errorMessage ?: "").build()).build()
        }
        listOf(
            Triple("radio", radioChannels, radioIcons),
            Triple("ostani", ostaniChannels, ostaniIcons),
            Triple("nama", namaChannels, namaIcons)
        ).filter { it.second.isNotEmpty() }.forEach { (type, channels, icons) ->
            val items = ItemList.Builder()
            channels.forEachIndexed { i, channel ->
                items.addItem(Row.Builder().setTitle(channel.title ?: "").setImage(icons[i]).build())
            }
            template.addSectionedList(SectionedItemList.create(items.build(), channels.first().typeTitle ?: type))
        }
        return template.build()
    }

    object CarImageLoader {
        /** The image at [url], or null when it cannot be fetched or decoded. */
        suspend fun loadBitmapFromUrl(url: String, context: Context): Bitmap? = withContext(Dispatchers.IO) {
            runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
        }
    }
}
