/*
 * Lists the played items of one page on the car screen. The constructor starts LoadPageItemsAction
 * in the lifecycle scope, and detailListTemplate draws from isLoading, errorMessage, details and
 * icons. icons pairs with details by index.
 */
package ir.talletix.ui.car

import androidx.car.app.Screen
import androidx.car.app.model.CarIcon
import androidx.car.app.model.Template
import androidx.lifecycle.lifecycleScope
import ir.talletix.R
import ir.talletix.network.model.DetailModel
import kotlinx.coroutines.launch
import unnamed.DatabaseRepository
import unnamed.MainCarSession

/** The car list of what was played from one page (a channel's id): a row per item. */
class HistoryListScreen(session: MainCarSession, val pageId: String) : Screen(session.carContext) {
    val repository: DatabaseRepository = session.databaseRepository
    var isLoading = true
    var errorMessage: String? = null
    val details = mutableListOf<DetailModel>()
    val icons = mutableListOf<CarIcon>()

    init {
        lifecycleScope.launch { LoadPageItemsAction(this@HistoryListScreen).run() }
    }

    /**
     * Only invalidates. The car host then calls onGetTemplate, which reads the fields as they
     * stand at that moment.
     */
    fun updateScreen() = invalidate()

    override fun onGetTemplate(): Template =
        detailListTemplate(carContext.getString(R.string.car_history), isLoading, errorMessage, details, icons)
}
