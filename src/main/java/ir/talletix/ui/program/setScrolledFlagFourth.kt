package ir.talletix.ui.program

import androidx.compose.foundation.lazy.LazyListState
import unnamed.av3

private suspend fun setScrolledFlagFourth(state: LazyListState, flag: av3<Boolean>) {
    // True only when h() exceeds zero; zero or any negative result gives false.
    flag.value = (state.h() > 0)
}
