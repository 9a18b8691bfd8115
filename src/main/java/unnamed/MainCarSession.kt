/*
 * Car App Library session that, when the host asks for its first screen, returns a RadioCarScreen
 * built from the car context, the settings repository and the session itself, while the four
 * repositories stay public on the session.
 */
package unnamed

import android.content.Intent
import androidx.car.app.Screen
import androidx.car.app.Session
import ir.talletix.network.repository.ApiRepository
import ir.talletix.network.repository.ContentRepository
import ir.talletix.network.repository.DatabaseRepositoryImpl
import ir.talletix.network.repository.SettingsRepository
import ir.talletix.ui.car.RadioCarScreen

/** The car app's session: it opens on the radio list. */
class MainCarSession(
    val landingRepository: ContentRepository,
    val radioRepository: SettingsRepository,
    val detailRepository: ApiRepository,
    val databaseRepository: DatabaseRepositoryImpl,
) : Session() {
    override fun onCreateScreen(intent: Intent): Screen = RadioCarScreen(carContext, radioRepository, this)
}
