/*
 * Supplies an average color as an Int on demand, so a lambda can be passed.
 */
package ir.talletix.ui.detail

internal fun interface ColorSource {
    fun averageColor(): Int
}
