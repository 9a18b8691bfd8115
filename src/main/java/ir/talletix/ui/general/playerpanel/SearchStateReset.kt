/*
 * Delegates to iy1.a with the given state and adds nothing else.
 */
package ir.talletix.ui.general.playerpanel

import unnamed.iy1

suspend fun searchStateReset(searchState:iy1) {
    iy1.a(searchState)
}
