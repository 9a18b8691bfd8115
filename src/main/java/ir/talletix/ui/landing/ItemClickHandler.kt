/*
 * Handles a tap on a landing item. If urlType contains "radio", only an error title and detail go
 * to onMessage. Any other item is stored with setBaseBox, then navigation goes to the center
 * screen.
 */
package ir.talletix.ui.landing

import android.content.Context
import androidx.navigation.NavHostController
import ir.talletix.R
import ir.talletix.network.model.MainBaseModel
import kotlin.Pair

class ItemClickHandler(
    private val model: MainBaseModel,
    private val onMessage: (Pair<String, String>) -> Unit,
    private val context: Context,
    private val viewModel: LandingViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        val urlType = model.urlType
        if (urlType?.contains("radio") == true) {
            val pairMessage = Pair(
                context.getString(R.string.Landing_Error),
                context.getString(R.string.Landing_ErrorDetail),
            )
            onMessage.invoke(pairMessage)
        } else {
            viewModel.setBaseBox(model)
            // The {id} placeholder is always filled with 0, so the route is "CenterScreen/0". The
            // tapped item reaches that screen through the view model, which is why setBaseBox runs
            // before navigate.
            val route = "CenterScreen/{id}".replace(
                "{id}",
                "0"
            )
            navController.navigate(route)
        }
    }
}
