/*
 * Renders one avatar choice in a lazy list as a round, bordered image loaded from the avatar's
 * icon URL. Clicking it writes that avatar's icon and model into the caller's shared states, then
 * clears the avatar-sheet flag and hides the sheet. All of that state is passed in by the caller,
 * so the selection shows up wherever the same MutableState objects are read.
 */
package ir.talletix.ui.profile

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import ir.talletix.R
import ir.talletix.network.model.AvatarModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class AvatarListItem(
    private val avatarList: List<AvatarModel>,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val avatarIcon: MutableState<String?>,
    private val selectedAvatar: MutableState<AvatarModel?>,
    private val showAvatarSheet: MutableState<Boolean>
) {
    @Composable
    fun itemContent(item: Any?, index: Int) {
        val avatar = avatarList[index]

        AsyncImage(
            model = avatar.avatarIcon,
            "",
            modifier =
                Modifier
                    .fillMaxWidth(1f)
                    .padding(dimensionResource(R.dimen.kt_space_c0))
                    .border(2.dp, MaterialTheme.colorScheme.tertiary, CircleShape)
                    .padding(dimensionResource(R.dimen.kt_space_bc))
                    .clickable(
                        enabled = true,
                        onClick = {
                            avatarIcon.value = avatarList[index].avatarIcon
                            selectedAvatar.value = avatarList[index]
                            showAvatarSheet.value = false
                            scope.launch {
                                // hide() is a suspending call that animates the sheet closed, so
                                // it is launched on the supplied scope rather than called from the
                                // click lambda.
                                sheetState.hide()
                            }

                        }
                    )
        )
    }
}
