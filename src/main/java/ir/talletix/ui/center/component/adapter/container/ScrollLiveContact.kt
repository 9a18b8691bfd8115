package ir.talletix.ui.center.component.adapter.container

import androidx.compose.foundation.pager.f

/**
 * When [index] is not strictly between [offset] and Int.MAX_VALUE - [offset], moves the pager to
 * page [base] + [index] % 4.
 */
private suspend fun scrollLiveContact(index: Int,offset:Int,base: Int,pagerState: f) {
    // Any index strictly between offset and Int.MAX_VALUE - offset returns early and leaves the
    // pager untouched.
    if (index > offset && index < Int.MAX_VALUE - offset) return
    // For a negative index the remainder keeps its sign, e.g. index -5 gives -5 % 4 = -1, so base
    // - 1 is passed.
    pagerState.u(base + index % 4)
}
