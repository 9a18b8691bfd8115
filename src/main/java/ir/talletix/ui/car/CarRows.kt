package ir.talletix.ui.car

import android.graphics.Bitmap
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import ir.talletix.network.model.BoxesModel
import ir.talletix.network.model.DetailModel
import unnamed.MainCarSession

/** The bitmap as a car icon. */
fun createCarIcon(bitmap: Bitmap, carContext: CarContext): CarIcon =
    CarIcon.Builder(IconCompat.createWithBitmap(bitmap)).build()

/** A row for a page's box; a tap fetches the box's item and plays it. */
internal fun Screen.boxRow(session: MainCarSession, box: BoxesModel, icon: CarIcon?): Row =
    Row.Builder().setTitle(box.title ?: "").setImage(icon ?: CarIcon.APP_ICON)
        .setOnClickListener { screenManager.push(PrePlayingScreen(session, box.url ?: "")) }.build()

/** A list of stored items (history, downloads): loading, a message when empty, else a row per item. */
internal fun detailListTemplate(
    title: String,
    isLoading: Boolean,
    errorMessage: String?,
    details: List<DetailModel>,
    icons: List<CarIcon>
): Template {
    val template = ListTemplate.Builder().setTitle(title).setHeaderAction(Action.BACK)
    if (isLoading) return template.setLoading(true).build()
    val items = ItemList.Builder().setNoItemsMessage(errorMessage ?: "")
    details.forEachIndexed { i, detail ->
        items.addItem(Row.Builder().setTitle(detail.title ?: "").setImage(icons.getOrNull(i) ?: CarIcon.APP_ICON).build())
    }
    return template.setSingleList(items.build()).build()
}
