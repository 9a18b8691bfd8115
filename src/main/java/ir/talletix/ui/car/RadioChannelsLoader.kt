/*
 * Loads the radio channel list for the car screen, splits it by type and prepares one icon per
 * channel. On success it refills the screen's three channel lists and three icon lists, then
 * clears isLoading and calls invalidate; an error sets a message instead, and other results are
 * ignored.
 */
package ir.talletix.ui.car

import androidx.car.app.model.CarIcon
import androidx.core.graphics.drawable.IconCompat
import unnamed.Resource

class RadioChannelsLoader(private val screen: RadioCarScreen) {

    suspend fun run() {
        screen.repository.getRadios().collect { result ->
            when (result) {
                is Resource.Success -> {
                    // Clearing first keeps a later success emission from adding to old icons, so
                    // each icon list matches its channel list in length.
                    screen.radioIcons.clear()
                    screen.namaIcons.clear()
                    screen.ostaniIcons.clear()

                    val allChannels = result.data?.channels ?: emptyList()
                    // Types are compared lowercased, so "Radio" matches too; a channel with a null
                    // or other type lands in no list.
                    screen.radioChannels =
                        allChannels.filter { it.type?.lowercase() == "radio" }
                    screen.ostaniChannels =
                        allChannels.filter { it.type?.lowercase() == "ostani" }
                    screen.namaChannels =
                        allChannels.filter { it.type?.lowercase() == "nama" }

                    // Icons load one at a time in list order, so icon i belongs to channel i.
                    screen.radioChannels.forEach {
                        screen.radioIcons.add(loadIcon(it.logo))
                    }
                    screen.ostaniChannels.forEach {
                        screen.ostaniIcons.add(loadIcon(it.logo))
                    }
                    screen.namaChannels.forEach {
                        screen.namaIcons.add(loadIcon(it.logo))
                    }

                    screen.isLoading = false
                    screen.invalidate()
                }

                is Resource.Error -> {
                    screen.errorMessage = "مشکلی پیش آمده"
                    screen.isLoading = false
                    screen.invalidate()
                }

                else -> Unit
            }
        }
    }

    /**
     * A null logo is passed as an empty string, and when no bitmap comes back the app icon is
     * used.
     */
    private suspend fun loadIcon(logo: String?): androidx.car.app.model.CarIcon {
        val bitmap = RadioCarScreen.CarImageLoader.loadBitmapFromUrl(
            logo ?: "",
            screen.carContext
        )

        return if (bitmap != null) {
            CarIcon.Builder(
                IconCompat.createWithBitmap(bitmap)
            ).build()
        } else {
            CarIcon.APP_ICON
        }
    }
}
