package ir.talletix.ui.radio

import ir.talletix.network.model.BoxesModel
import ir.talletix.network.model.RadioIconsModel
import androidx.compose.runtime.MutableState

internal fun syncSelectedBox(
    boxes: MutableState<List<BoxesModel>?>,
    radioIcons: MutableState<RadioIconsModel?>,
    selectedBox: MutableState<BoxesModel?>
) {
    // Until boxes load, selectedBox keeps its value instead of being replaced by a placeholder.
    if (boxes.value == null) {
        return
    }
    val radioId = radioIcons.value?.id.orEmpty()
    // The first box whose itemId equals the radio id wins.
    val box = boxes.value?.firstOrNull { it.itemId == radioId }
    if (box != null) {
        selectedBox.value = box
    } else {
        // No box matches the current radio, so select a placeholder carrying only its id
        selectedBox.value = BoxesModel(
            itemId = radioId,
        )
    }
}
