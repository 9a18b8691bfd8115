/*
 * Each invocation builds a new PlayFirstDownloadedContinuation from the held model and states and
 * passes it to d50.c with scope, returning ia6.a right after that call.
 */
package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import ir.talletix.network.model.DetailModel
import androidx.compose.runtime.MutableState
import unnamed.d50
import unnamed.g22
import unnamed.ia6
import unnamed.q01

class StartDownloadAction(
        private val scope: q01,
        private val detailState: MutableState<DetailModel>,
        private val busyState: MutableState<Boolean>,
        private val sheetState: SheetState,
        private val model: DetailModel
) : g22 {
        override fun a(): Any {
                // The continuation takes model, sheetState, detailState, busyState and a null last
                // argument. This order differs from the constructor's, so arguments must be placed
                // by the continuation's order.
                val continuation =
                        PlayFirstDownloadedContinuation(
                                model,
                                sheetState,
                                detailState,
                                busyState,
                                null
                        )
                d50.c(
                        scope,
                        null,
                        null,
                        continuation,
                        3
                )
                return ia6.a
        }
}
